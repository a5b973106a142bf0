/*
 * Holds int constants naming animator and motion-spec entries, one per field, for other code to
 * look up; the class has no state or methods.
 */
package a.f.a.d;

public final class Animator {

    /**
     * Every value shares the upper half 0x7f02 and differs only in the low 16 bits, so each name
     * maps to a distinct id.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int mtrl_btn_state_list_anim = 0x7f020005;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020006;
    public static final int mtrl_card_state_list_anim = 0x7f020007;
    public static final int mtrl_chip_state_list_anim = 0x7f020008;
    /**
     * Since these are compile-time constants, Java inlines them into callers, which must be
     * recompiled if a value changes.
     */
    public static final int mtrl_extended_fab_extend_motion_spec = 0x7f020009;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000a;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000b;
    public static final int mtrl_extended_fab_shrink_motion_spec = 0x7f02000c;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02000d;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02000e;
    public static final int mtrl_fab_show_motion_spec = 0x7f02000f;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020010;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020011;
}
