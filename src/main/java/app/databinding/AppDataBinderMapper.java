/*
 * Maps this app's layouts to their binding classes for the data binding framework, in both
 * directions. In the forward direction, a layout resource id is looked up in layoutIds to get a
 * small index. That index selects a switch case in getDataBinder, and the case checks the root
 * view's tag string before it constructs the binding. getLayoutId goes the other way, from a tag
 * string to a resource id, through the sKeys table of InnerLayoutIdLookup. Both tables are filled
 * in static initializers, and collectDependencies names one further mapper from the data binding
 * base adapters library.
 */
package app.databinding;

import app.ui.binding.ActivityMainBindingImpl;
import app.ui.binding.AppbarCollapsingBindingImpl;
import app.ui.binding.AppbarCommonBindingImpl;
import app.ui.binding.FragmentAccountCreatedBindingImpl;
import app.ui.binding.AppbarHomeBindingImpl;
import app.ui.binding.AppbarPlayerBindingImpl;
import app.ui.binding.CourseTitleItemBindingImpl;
import app.ui.binding.DialogSignInBindingImpl;
import app.ui.binding.FragmentAppInfoBindingImpl;
import app.ui.binding.FragmentBonusContentBindingImpl;
import app.ui.binding.FragmentClearDownloadProgressBindingImpl;
import app.ui.binding.FragmentCourseInfoBindingImpl;
import app.ui.binding.FragmentCoursesBindingImpl;
import app.ui.binding.FragmentMarkdownBindingImpl;
import app.ui.binding.FragmentResetCourseInfoBindingImpl;
import app.ui.binding.FragmentSignInBindingImpl;
import app.ui.binding.FragmentSignUpBindingImpl;
import app.ui.binding.FragmentSplashBindingImpl;
import app.ui.binding.FragmentTrackPlayerBindingImpl;
import app.ui.binding.FragmentVideoPlayerBindingImpl;
import app.ui.binding.ItemBonusContentBindingImpl;
import app.ui.binding.ItemCollapseTextBindingImpl;
import app.ui.binding.ItemCollectionHeaderBindingImpl;
import app.ui.binding.ItemCourseBindingImpl;
import app.ui.binding.ItemPlaylistHeaderBindingImpl;
import app.ui.binding.ItemSessionItemBindingImpl;
import app.ui.binding.ItemTrackItemBindingImpl;
import app.ui.binding.ItemUserPreferencesBindingImpl;
import app.ui.binding.MiniPlayerBindingImpl;
import app.ui.binding.PartErrorBindingImpl;
import app.ui.binding.PlayerControlsBindingImpl;
import app.ui.binding.TrackProgressMenuBindingImpl;
import app.ui.binding.ViewBonusContentCardBindingImpl;
import app.ui.binding.ViewIntroVideoBindingImpl;
import app.ui.binding.WelcomeMessageItemBindingImpl;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solvotro.breakthrough.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout resource ids and root-view tags to the binding class for each layout. Adding a
 * layout takes a layoutIds entry, a switch case in getDataBinder and an sKeys entry, all spelled with the same
 * layout name.
 */
public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are indices 1 to 35. SparseIntArray.get returns 0
   * for a missing key, so 0 means "not a layout of this mapper", and no layout may be given index
   * 0. The capacity of 35 matches the current entry count; the array grows if more entries are
   * added.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(35);

  static {
    // The index values are the case labels in getDataBinder. Renumbering here means renumbering those cases
    // too.
    layoutIds.put(R.layout.activity_main, 1);
    // Example: a call with R.layout.appbar_collapsing reads 2 here and lands in case 2, which
    // accepts only the tag layout/appbar_collapsing_0.
    layoutIds.put(R.layout.appbar_collapsing, 2);
    layoutIds.put(R.layout.appbar_common, 3);
    layoutIds.put(R.layout.appbar_home, 4);
    layoutIds.put(R.layout.appbar_player, 5);
    layoutIds.put(R.layout.course_title_item, 6);
    layoutIds.put(R.layout.dialog_sign_in, 7);
    layoutIds.put(R.layout.fragment_account_created, 8);
    layoutIds.put(R.layout.fragment_app_info, 9);
    layoutIds.put(R.layout.fragment_bonus_content, 10);
    layoutIds.put(R.layout.fragment_clear_download_progress, 11);
    layoutIds.put(R.layout.fragment_course_info, 12);
    layoutIds.put(R.layout.fragment_courses, 13);
    layoutIds.put(R.layout.fragment_markdown, 14);
    layoutIds.put(R.layout.fragment_reset_course_info, 15);
    layoutIds.put(R.layout.fragment_sign_in, 16);
    layoutIds.put(R.layout.fragment_sign_up, 17);
    layoutIds.put(R.layout.fragment_splash, 18);
    layoutIds.put(R.layout.fragment_track_player, 19);
    layoutIds.put(R.layout.fragment_video_player, 20);
    layoutIds.put(R.layout.item_bonus_content, 21);
    layoutIds.put(R.layout.item_collapse_text, 22);
    layoutIds.put(R.layout.item_collection_header, 23);
    layoutIds.put(R.layout.item_course, 24);
    layoutIds.put(R.layout.item_playlist_header, 25);
    layoutIds.put(R.layout.item_session_item, 26);
    layoutIds.put(R.layout.item_track_item, 27);
    layoutIds.put(R.layout.item_user_preferences, 28);
    layoutIds.put(R.layout.mini_player, 29);
    layoutIds.put(R.layout.part_error, 30);
    layoutIds.put(R.layout.player_controls, 31);
    layoutIds.put(R.layout.track_progress_menu, 32);
    layoutIds.put(R.layout.view_bonus_content_card, 33);
    layoutIds.put(R.layout.view_intro_video, 34);
    // The highest index is 35 and its case is the last one in the switch. A new layout takes the
    // next free index together with a case of that same number.
    layoutIds.put(R.layout.welcome_message_item, 35);
  }

  /**
   * Builds the binding for a single root view. The layout id is turned into an index, the root
   * must carry a tag, and the case for that index accepts only the exact tag layout/<name>_0.
   * Returns null when layoutId is not in layoutIds. Throws when the tag is missing or is not the
   * tag of that same layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A result of 0 means the layout is unknown, which goes straight to the null return without
    // reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked once, before the switch, so a missing tag fails with the same
      // RuntimeException for every known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are the indices stored in layoutIds.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String just fails the
          // comparison and reaches the IllegalArgumentException.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // A wrong tag throws instead of returning null because the layout id was already
          // recognised; only unknown layout ids give null.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/appbar_collapsing_0".equals(tag)) {
            return new AppbarCollapsingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_collapsing is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/appbar_common_0".equals(tag)) {
            return new AppbarCommonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_common is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/appbar_home_0".equals(tag)) {
            return new AppbarHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_home is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/appbar_player_0".equals(tag)) {
            return new AppbarPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_player is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/course_title_item_0".equals(tag)) {
            return new CourseTitleItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for course_title_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new DialogSignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_account_created_0".equals(tag)) {
            return new FragmentAccountCreatedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_created is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_app_info_0".equals(tag)) {
            return new FragmentAppInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_info is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_bonus_content_0".equals(tag)) {
            return new FragmentBonusContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bonus_content is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_clear_download_progress_0".equals(tag)) {
            return new FragmentClearDownloadProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clear_download_progress is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_course_info_0".equals(tag)) {
            return new FragmentCourseInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_course_info is invalid. Received: " + tag);
        }
        case  13: {
          // Reached when layoutIds maps R.layout.fragment_courses to 13. A root tagged
          // layout/fragment_courses_0 yields FragmentCoursesBindingImpl. Any other tag throws,
          // including layout/fragment_course_info_0, which is accepted only by case 12.
          if ("layout/fragment_courses_0".equals(tag)) {
            return new FragmentCoursesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_courses is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_markdown_0".equals(tag)) {
            return new FragmentMarkdownBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_markdown is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_reset_course_info_0".equals(tag)) {
            return new FragmentResetCourseInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_course_info is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_sign_in_0".equals(tag)) {
            return new FragmentSignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_track_player_0".equals(tag)) {
            return new FragmentTrackPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_player is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_video_player_0".equals(tag)) {
            return new FragmentVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_bonus_content_0".equals(tag)) {
            return new ItemBonusContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_bonus_content is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_collapse_text_0".equals(tag)) {
            return new ItemCollapseTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collapse_text is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_collection_header_0".equals(tag)) {
            return new ItemCollectionHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_collection_header is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_course_0".equals(tag)) {
            return new ItemCourseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_course is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_playlist_header_0".equals(tag)) {
            return new ItemPlaylistHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_playlist_header is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_session_item_0".equals(tag)) {
            return new ItemSessionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_session_item is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_track_item_0".equals(tag)) {
            return new ItemTrackItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_track_item is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/item_user_preferences_0".equals(tag)) {
            return new ItemUserPreferencesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_preferences is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/mini_player_0".equals(tag)) {
            return new MiniPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mini_player is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/part_error_0".equals(tag)) {
            return new PartErrorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for part_error is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/player_controls_0".equals(tag)) {
            return new PlayerControlsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_controls is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/track_progress_menu_0".equals(tag)) {
            return new TrackProgressMenuBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for track_progress_menu is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_bonus_content_card_0".equals(tag)) {
            return new ViewBonusContentCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_bonus_content_card is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/view_intro_video_0".equals(tag)) {
            return new ViewIntroVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_intro_video is invalid. Received: " + tag);
        }
        // If layoutIds held an index with no case here, it would pass the greater-than-zero test,
        // fall out of the switch, and return null.
        case  35: {
          if ("layout/welcome_message_item_0".equals(tag)) {
            return new WelcomeMessageItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for welcome_message_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids absent from layoutIds and for any index that has no matching case.
    return null;
  }

  /**
   * Variant taking an array of root views. It validates the input: null or empty arrays give null,
   * and a known layout whose first view has no tag throws. Every other path returns null,
   * including layouts listed in layoutIds.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Tested first because views[0] would throw on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id through
   * InnerLayoutIdLookup.sKeys, with 0 meaning no match. Example: layout/item_course_0 gives
   * R.layout.item_course, while layout/item_course_1 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag, without reading the map.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys here is what runs the nested class's static initializer that fills
    // the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a missing key directly would throw
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Declares one other mapper, from the data binding base adapters library, as a dependency of
   * this one. Each call creates a new list and a new mapper instance.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys must be spelled exactly like the tag strings compared in getDataBinder. Otherwise getLayoutId returns 0 for a
   * tag that getDataBinder would accept.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are root-view tag strings and values are R.layout ids. It holds the same 35 layouts as
     * layoutIds, but keyed by tag instead of by resource id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key has the form layout/<layout name>_0, the same literal that the matching case in
      // getDataBinder compares against.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/appbar_collapsing_0", R.layout.appbar_collapsing);
      sKeys.put("layout/appbar_common_0", R.layout.appbar_common);
      sKeys.put("layout/appbar_home_0", R.layout.appbar_home);
      sKeys.put("layout/appbar_player_0", R.layout.appbar_player);
      sKeys.put("layout/course_title_item_0", R.layout.course_title_item);
      sKeys.put("layout/dialog_sign_in_0", R.layout.dialog_sign_in);
      sKeys.put("layout/fragment_account_created_0", R.layout.fragment_account_created);
      sKeys.put("layout/fragment_app_info_0", R.layout.fragment_app_info);
      sKeys.put("layout/fragment_bonus_content_0", R.layout.fragment_bonus_content);
      sKeys.put("layout/fragment_clear_download_progress_0", R.layout.fragment_clear_download_progress);
      sKeys.put("layout/fragment_course_info_0", R.layout.fragment_course_info);
      sKeys.put("layout/fragment_courses_0", R.layout.fragment_courses);
      sKeys.put("layout/fragment_markdown_0", R.layout.fragment_markdown);
      sKeys.put("layout/fragment_reset_course_info_0", R.layout.fragment_reset_course_info);
      sKeys.put("layout/fragment_sign_in_0", R.layout.fragment_sign_in);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_track_player_0", R.layout.fragment_track_player);
      sKeys.put("layout/fragment_video_player_0", R.layout.fragment_video_player);
      sKeys.put("layout/item_bonus_content_0", R.layout.item_bonus_content);
      sKeys.put("layout/item_collapse_text_0", R.layout.item_collapse_text);
      sKeys.put("layout/item_collection_header_0", R.layout.item_collection_header);
      sKeys.put("layout/item_course_0", R.layout.item_course);
      sKeys.put("layout/item_playlist_header_0", R.layout.item_playlist_header);
      sKeys.put("layout/item_session_item_0", R.layout.item_session_item);
      sKeys.put("layout/item_track_item_0", R.layout.item_track_item);
      sKeys.put("layout/item_user_preferences_0", R.layout.item_user_preferences);
      sKeys.put("layout/mini_player_0", R.layout.mini_player);
      sKeys.put("layout/part_error_0", R.layout.part_error);
      sKeys.put("layout/player_controls_0", R.layout.player_controls);
      sKeys.put("layout/track_progress_menu_0", R.layout.track_progress_menu);
      sKeys.put("layout/view_bonus_content_card_0", R.layout.view_bonus_content_card);
      sKeys.put("layout/view_intro_video_0", R.layout.view_intro_video);
      // Last entry. Any layout added to layoutIds needs a line here too, or getLayoutId returns 0
      // for its tag.
      sKeys.put("layout/welcome_message_item_0", R.layout.welcome_message_item);
    }
  }
}
