/*
 * Binds the audio player controls to an AudioPlayerViewModel, a SeekBarListener and a playing
 * flag. The view model is observed as local field 0. onChangeMediaViewModel turns each property id
 * it notifies into dirty bits for the views that read that property, while the three setters mark
 * their own bits. executeBindings takes and clears the bits, recomputes only the values whose bits
 * are set, and then writes the matching views. Taps on five views reach onItemClick through
 * PositionClickListener and are passed on to the SeekBarListener, and seek bar drags flow back
 * into the view model through progressListener.
 */
package app.ui.binding

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.SeekBarBindingAdapter
import courses.ui.items.AudioPlayerViewModel
import app.player.callbacks.SeekBarListener
import app.di.util.InsetsApplier
import app.di.util.VisibilityUtils
import app.text.formatTime
import app.ui.click.PositionClickListener
import com.solvotro.breakthrough.R
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * A local field count of 1 reserves the single observable slot, which setViewModel fills as slot
 * 0. The thirteen mapped views are cast to the types the base constructor takes.
 */
class PlayerControlsBindingImpl private constructor(
    _bindingComponent: DataBindingComponent,
    _root: View,
    bindings: Array<Any?>
) : PlayerControlsBinding(
    _bindingComponent, _root, 1,
    bindings[6] as ImageView,
    bindings[9] as ImageView,
    bindings[4] as TextView,
    bindings[8] as ImageView,
    bindings[11] as Guideline,
    bindings[12] as Guideline,
    bindings[7] as ImageView,
    bindings[5] as TextView,
    bindings[1] as ConstraintLayout,
    bindings[0] as LinearLayout,
    bindings[10] as View,
    bindings[2] as SeekBar,
    bindings[3] as TextView
), PositionClickListener.OnItemClickCallback {

    /**
     * Writes the seek bar position back into the view model. It then notifies id 75, which marks
     * 0x620, so the elapsed and remaining texts refresh.
     */
    var progressListener: InverseBindingListener = InverseBindingListener {
        // Inverse of mediaViewModel.getProgress()
        val progress = progressBar.progress
        // The view model is read at each change, so the listener follows setViewModel swaps and
        // does nothing while none is set.
        val mediaViewModel = mediaViewModel
        if (mediaViewModel != null) {
            mediaViewModel.progress = progress
            mediaViewModel.notifyPropertyChanged(75)
        }
    }

    /**
     * Starts all ones; the invalidateAll call in init replaces it with 0x10000. Bits: 0x1 view
     * model instance, 0x4 playbackState, 0x8 playing, 0x10 seek max, 0x20 progress, 0x40 buffer,
     * 0x80 secondary colour, 0x100 theme colour, 0x200 elapsed, 0x400 remaining, 0x800 speed,
     * 0x1000 isPlaying, 0x2000 showProgress, 0x10000 full rebind.
     */
    var dirtyFlags = -1L
    /**
     * Created once in init, one per clickable view. Each reports its own number to onItemClick.
     */
    val mCallback4: View.OnClickListener
    val mCallback2: View.OnClickListener
    val mCallback5: View.OnClickListener
    val mCallback3: View.OnClickListener
    val mCallback1: View.OnClickListener

    constructor(_bindingComponent: DataBindingComponent, root: View) : this(
        _bindingComponent,
        root,
        ViewDataBinding.mapBindings(_bindingComponent, root, 13, null, sViewsWithIds)
    )

    init {
        // Fails at construction when the binding component is null, because executeBindings
        // reaches appBindingAdapters through it.
        this.ensureBindingComponentIsNotNull(InsetsApplier::class.java)
        this.playButton.setTag(null)
        this.stopButton.setTag(null)
        this.durationText.setTag(null)
        this.nextButton.setTag(null)
        this.previousButton.setTag(null)
        this.titleText.setTag(null)
        this.root.setTag(null)
        this.controlsLayout.setTag(null)
        this.progressBar.setTag(null)
        this.elapsedText.setTag(null)
        // setRootTag ties this binding to the root view, so data binding can find the binding from
        // that view.
        setRootTag(_root)
        // listeners
        mCallback4 = PositionClickListener(this, 4)
        mCallback2 = PositionClickListener(this, 2)
        mCallback5 = PositionClickListener(this, 5)
        mCallback3 = PositionClickListener(this, 3)
        mCallback1 = PositionClickListener(this, 1)
        // Comes after the callbacks are assigned, because the full-rebind pass it schedules
        // attaches them to the views.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Any stored bit counts, including the 0x10000 left right after construction.
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough, because 0x10000 is part of every mask tested
            // on the stored bits in executeBindings.
            dirtyFlags = 0x10000L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Only slot 0, the view model registered by setViewModel, is observed.
            0 -> return onChangeMediaViewModel(`object` as AudioPlayerViewModel?, fieldId)
        }
        return false
    }

    // fieldId is a property id of the view model; each marks the bindings that depend on it
    private fun onChangeMediaViewModel(MediaViewModel: AudioPlayerViewModel?, fieldId: Int): Boolean {
        when (fieldId) {
            // Id 0 means every property changed. Bit 0x1 is tested by every derived block.
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            // 0x590 covers seek max, theme colour, secondary colour and remaining text.
            47 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x590L
                }
                return true
            }
            // Example: notifying id 33 sets only 0x10, so the next pass recomputes just
            // seekBarMaxInt0 under 0x10011 and writes only progressBar.max.
            33 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            // 0x620 covers seek position, elapsed text and remaining text.
            75 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x620L
                }
                return true
            }
            // 0x1840 covers buffer, speed text and the selected state of previousButton.
            77 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1840L
                }
                return true
            }
            14 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
            69 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
            67 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
            76 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
            34 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
            61 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
            62 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                return true
            }
            71 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                return true
            }
        }
        // An unknown id returns false, which tells data binding that no binding changed, so no
        // rebind is requested.
        return false
    }

    override fun setViewModel(mediaViewModel: AudioPlayerViewModel?) {
        // Binds local field 0 to this view model, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, mediaViewModel)
        // The field is set after registration and before the bit, so the pass that takes 0x1 reads
        // the new view model.
        this.mediaViewModel = mediaViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        this.notifyPropertyChanged(23)
        super.requestRebind()
    }

    override fun setPlaybackState(seekCallback: SeekBarListener?) {
        this.playbackState = seekCallback
        synchronized(this) {
            // Bit 0x4 only reattaches the seek bar change listener. The click handlers read
            // playbackState at click time, so they need no rebind.
            dirtyFlags = dirtyFlags or 0x4L
        }
        this.notifyPropertyChanged(37)
        super.requestRebind()
    }

    override fun setPlaying(playing: Boolean) {
        this.playing = playing
        synchronized(this) {
            // Bit 0x8 reaches only the stopButton tint, through the 0x10109 tests.
            dirtyFlags = dirtyFlags or 0x8L
        }
        this.notifyPropertyChanged(46)
        super.requestRebind()
    }

    override fun onItemClick(position: Int, view: View) {
        // Clicks are ignored while no playbackState is set. Positions follow the wiring below: 1
        // titleText, 2 playButton, 3 previousButton, 4 nextButton, 5 stopButton.
        val listener = playbackState ?: return
        // Positions other than 1 to 5 match no branch and are ignored.
        when(position) {
            1 -> listener.onSpeedClicked()
            2 -> listener.seekBy(-10)
            3 -> listener.onPlay()
            4 -> listener.seekBy(30)
            5 -> listener.onStopClicked()
        }
    }

    override fun executeBindings() {
        var dirtyFlags0: Long
        // Each local keeps its default unless its block runs. Each view write below uses the same
        // mask as the block that computes its value, so a value that was skipped never reaches a
        // view.
        var progressN0 = 0
        var elapsedN0: String? = null
        var elapsedString0: String? = null
        var seekBarSecondaryProgressColorInt0 = 0
        var remainingString0: String? = null
        var seekBarSecondaryProgressInt0 = 0
        var speedString0: String? = null
        var seekBarMaxInt0 = 0
        var showProgressBool0 = false
        var mediaIsNotPlaying0 = false
        val mediaViewModel: AudioPlayerViewModel?
        var mediaItemThemeColorInt0 = 0
        var mediaItemDuration0 = 0
        val playbackState: SeekBarListener?
        val playing: Boolean
        synchronized(this) {
            dirtyFlags0 = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        // The fields are read once, after the snapshot, so every block in this pass sees the same
        // view model, listener and playing value.
        mediaViewModel = this.mediaViewModel
        playbackState = this.playbackState
        playing = this.playing
        // 0x1fff1 is the union of all view-model bits. Each inner test also includes 0x10001, so a
        // new view model or a full rebind recomputes every value.
        if (dirtyFlags0 and 0x1fff1L != 0L) {
            if (dirtyFlags0 and 0x11001L != 0L) {
                // With no view model the controls count as not playing, so previousButton ends up
                // selected.
                if (mediaViewModel == null)
                    mediaIsNotPlaying0 = true
                else
                    mediaIsNotPlaying0 = !mediaViewModel.isPlaying
            }
            // progressN0 feeds only the seek bar position. The elapsed and remaining texts read
            // progress again under their own bits.
            if (dirtyFlags0 and 0x10021L != 0L) {
                if (mediaViewModel == null)
                    progressN0 = 0
                else
                    progressN0 = mediaViewModel.progress
            }
            // Each of the three readers of progress has its own bit, so id 76 alone refreshes only
            // the elapsed text.
            if (dirtyFlags0 and 0x10201L != 0L) {
                if (mediaViewModel == null) {
                    elapsedString0 = null
                } else {
                    var elapsedProgress = mediaViewModel.progress
                    // Negative progress is shown as 0.
                    if (elapsedProgress <= 0)
                        elapsedProgress = 0
                    elapsedString0 = formatTime(elapsedProgress)
                }
            }
            // Alpha 45 of 255 is about 18% opacity. With no mediaItem the base colour 0 gives
            // black at that opacity.
            if (dirtyFlags0 and 0x10081L != 0L) {
                if (mediaViewModel == null)
                    seekBarSecondaryProgressColorInt0 = 0
                else
                    seekBarSecondaryProgressColorInt0 = ColorUtils.setAlphaComponent(
                        mediaViewModel.mediaItem?.themeColor ?: 0,
                        45
                    )
            }
            // A missing playbackInfo gives buffer 0, which leaves the secondary progress empty.
            if (dirtyFlags0 and 0x10041L != 0L) {
                if (mediaViewModel == null)
                    seekBarSecondaryProgressInt0 = 0
                else
                    seekBarSecondaryProgressInt0 = mediaViewModel.playbackInfo?.buffer ?: 0
            }
            if (dirtyFlags0 and 0x10401L != 0L) {
                if (mediaViewModel == null) {
                    remainingString0 = null
                } else {
                    // Example: duration 300 and progress 120 give "-" plus formatTime(180). A
                    // remaining value of zero or less gets no prefix.
                    val remaining = (mediaViewModel.mediaItem?.duration ?: 0) - mediaViewModel.progress
                    elapsedN0 = if (remaining > 0) "-" else ""
                    remainingString0 = "$elapsedN0${formatTime(remaining)}"
                }
            }
            if (dirtyFlags0 and 0x10801L != 0L) {
                if (mediaViewModel == null) {
                    speedString0 = null
                } else {
                    // With no playbackInfo the speed shows as 1.0 through numberFormat, followed
                    // by "x".
                    speedString0 = "${mediaViewModel.numberFormat.format(mediaViewModel.playbackInfo?.playbackSpeed
                        ?: 1.0f)}x"
                }
            }
            // Without a mediaItem the max is 0, and the seek bar then holds its progress at 0 as
            // well.
            if (dirtyFlags0 and 0x10011L != 0L) {
                if (mediaViewModel == null)
                    seekBarMaxInt0 = 0
                else
                    seekBarMaxInt0 = mediaViewModel.mediaItem?.duration ?: 0
            }
            if (dirtyFlags0 and 0x12001L != 0L) {
                if (mediaViewModel == null)
                    showProgressBool0 = false
                else
                    showProgressBool0 = mediaViewModel.showProgress
            }
            // The theme colour feeds the thumb, both track layers and, while playing, the
            // stopButton tint. A missing mediaItem gives 0.
            if (dirtyFlags0 and 0x10101L != 0L) {
                if (mediaViewModel == null)
                    mediaItemThemeColorInt0 = 0
                else
                    mediaItemThemeColorInt0 = mediaViewModel.mediaItem?.themeColor ?: 0
            }
        }

        // 0x10109 covers playing, theme colour, view model instance and full rebind.
        if (dirtyFlags0 and 0x10109L != 0L) {
            // 0x40000 is set only on the local copy, never on the stored bits, and only while
            // playing.
            if (playing) {
                dirtyFlags0 = dirtyFlags0 or 0x40000L
            } else {
                dirtyFlags0 = dirtyFlags0 or 0x20000L
            }
        }

        // The theme colour is read again here because a change to playing alone (0x8) skips the
        // 0x10101 block and would leave it at 0.
        if (dirtyFlags0 and 0x40000L != 0L) {
            if (mediaViewModel == null)
                mediaItemThemeColorInt0 = 0
            else
                mediaItemThemeColorInt0 = mediaViewModel.mediaItem?.themeColor ?: 0
        }
        // The stopButton tint uses the theme colour while playing, otherwise white_20.
        if (dirtyFlags0 and 0x10109L != 0L) {
            // Example: with playing false the tint is white_20 from stopButton's context, whatever
            // the view model holds.
            if (playing)
                mediaItemDuration0 = mediaItemThemeColorInt0
            else
                mediaItemDuration0 = stopButton.context.getColor(R.color.white_20)
        }
        // update listeners
        if (dirtyFlags0 and 0x10000L != 0L) {
            // These listeners never change after init, so they are attached only on a full rebind.
            playButton.setOnClickListener(mCallback2)
            stopButton.setOnClickListener(mCallback5)
            nextButton.setOnClickListener(mCallback4)
            previousButton.setOnClickListener(mCallback3)
            // Right after this, progressListener is attached with null callbacks. On a full rebind
            // the 0x10004 block later in the same pass replaces that listener with one that also
            // carries playbackState's callbacks, so the later call wins.
            titleText.setOnClickListener(mCallback1)

            // Inverse of viewModel.getProgress()
            SeekBarBindingAdapter.setOnSeekBarChangeListener(progressBar, null, null, null, progressListener)
        }
        // Tint lists need API 21, so older builds keep the default tint.
        if (dirtyFlags0 and 0x10109L != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            // api target 21
            stopButton.backgroundTintList = ColorStateList.valueOf(mediaItemDuration0)
        }
        if (dirtyFlags0 and 0x12001L != 0L) {
            // stopButton visibility follows showProgress, not playing.
            stopButton.visibility = VisibilityUtils.toVisibility(showProgressBool0)
        }
        if (dirtyFlags0 and 0x10401L != 0L) {
            // durationText shows the remaining-time string, not the total duration.
            TextViewBindingAdapter.setText(durationText, remainingString0)
        }
        if (dirtyFlags0 and 0x11001L != 0L) {
            // the component has to supply the InsetsApplier
            if (mBindingComponent.appBindingAdapters == null) throw NullPointerException()
            previousButton.isSelected = mediaIsNotPlaying0
        }
        if (dirtyFlags0 and 0x10801L != 0L) {
            // titleText shows the speed. Tapping it is position 1, which calls onSpeedClicked.
            TextViewBindingAdapter.setText(titleText, speedString0)
        }
        if (dirtyFlags0 and 0x10002L != 0L) {
            // No setter sets 0x2, so this call runs only on a full rebind.
            mBindingComponent.appBindingAdapters.applyWindowInsets(root, false, false, false, false)
        }
        if (dirtyFlags0 and 0x10011L != 0L) {
            // max is written before progress because the seek bar clamps progress to max. For
            // example, with an old max of 100, a new duration of 300 and progress 250, the bar
            // keeps 250 instead of 100.
            progressBar.max = seekBarMaxInt0
        }
        if (dirtyFlags0 and 0x10021L != 0L) {
            // The seek bar is left alone when it already matches, which covers a value the user
            // just dragged in and the listener wrote back.
            if (progressN0 != progressBar.progress) {
                progressBar.progress = progressN0
            }
        }
        if (dirtyFlags0 and 0x10041L != 0L) {
            progressBar.secondaryProgress = seekBarSecondaryProgressInt0
        }
        if (dirtyFlags0 and 0x10081L != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            // api target 21
            progressBar.secondaryProgressTintList = ColorStateList.valueOf(seekBarSecondaryProgressColorInt0)
        }
        if (dirtyFlags0 and 0x10101L != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // api target 21
                progressBar.thumbTintList = ColorStateList.valueOf(mediaItemThemeColorInt0)
            }
            if (mBindingComponent.appBindingAdapters == null) throw NullPointerException()
            // Alpha 89 of 255 is about 35% opacity and is used for the track background.
            val trackColor = ColorUtils.setAlphaComponent(mediaItemThemeColorInt0, 89)
            // progressDrawable must be a LayerDrawable with at least two layers. Layer 1 gets the
            // full theme colour and layer 0 the translucent one.
            val progressDrawable = progressBar.progressDrawable as LayerDrawable
            val progressLayer = progressDrawable.getDrawable(1)
            val backgroundLayer = progressDrawable.getDrawable(0)
            // Example: theme colour 0xFF336699 tints layer 1 with that colour and layer 0 with
            // 0x59336699, since 89 is 0x59.
            progressLayer.setTint(mediaItemThemeColorInt0)
            backgroundLayer.setTint(trackColor)
        }
        // With no playbackState all three callbacks are null and only progressListener remains, so
        // dragging still writes progress into the view model.
        if (dirtyFlags0 and 0x10004L != 0L) {
            if (mBindingComponent.appBindingAdapters == null) throw NullPointerException()
            // SeekBar holds a single change listener, so this one carries both playbackState's
            // callbacks and the inverse progress binding.
            SeekBarBindingAdapter.setOnSeekBarChangeListener(progressBar,
                playbackState?.let { SeekBarBindingAdapter.OnStartTrackingTouch(it::onStartTrackingTouch) },
                playbackState?.let { SeekBarBindingAdapter.OnStopTrackingTouch(it::onStopTrackingTouch) },
                playbackState?.let { SeekBarBindingAdapter.OnProgressChanged(it::onProgressChanged) }, progressListener)
        }
        if (dirtyFlags0 and 0x10201L != 0L) {
            TextViewBindingAdapter.setText(elapsedText, elapsedString0)
        }
    }

    companion object {
        /**
         * Shared by every instance and filled once by the companion init, before any constructor
         * passes it to mapBindings.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            // These ids fill indices 10 to 12, which the constructor reads as the gradient view
            // and the two guidelines.
            sViewsWithIds.put(R.id.player_gradient, 10)
            sViewsWithIds.put(R.id.guideline_1, 11)
            sViewsWithIds.put(R.id.guideline_2, 12)
        }
    }
}
