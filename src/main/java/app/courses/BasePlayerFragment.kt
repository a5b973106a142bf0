/*
 * Base for fragments that show player state from the track playback service. onAttach creates one
 * TrackServiceConnection with this fragment as its BinderListener. onCreate binds it to
 * TrackPlayerService with BIND_AUTO_CREATE when no binder is held yet, and onDestroy unbinds it.
 * Each state from a stream handed to onPlaybackStates reaches onPlayerStateUpdated on the main
 * thread until onDetach disposes the subscription.
 */
package app.courses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.course.adapter.ViewModelFragment
import app.courses.playback.BinderListener
import app.courses.playback.PlayerState
import app.courses.playback.TrackServiceConnection
import com.solvotro.breakthrough.core.mvp.BaseViewModel
import com.solvotro.breakthrough.courses.trackplayer.TrackPlayerService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

abstract class BasePlayerFragment<VS : Any, VE, VM : BaseViewModel<VS, VE>, VT : Any> : ViewModelFragment<VS, VE, VM, VT>(), BinderListener {

    abstract fun onPlayerStateUpdated(playerState: PlayerState)

    /**
     * Logs stream errors through Timber, so a failing state stream has an error handler at
     * subscribe time.
     */
    private object ThrowableLogger : Function1<Throwable, Unit> {
        override fun invoke(throwable: Throwable) {
            Timber.e(throwable)
        }
    }

    var playerServiceConnection: TrackServiceConnection? = null

    private var progressSubscription: Disposable? = null

    override fun onPlaybackStates(states: Observable<PlayerState>) {
        states?.let {
            progressSubscription = it
                .observeOn(schedulersProvider.mainThread())
                .subscribeOn(schedulersProvider.mainThread())
                .subscribe(FunctionConsumer { playerState ->  onPlayerStateUpdated(playerState) }, FunctionConsumer(ThrowableLogger))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The null check keeps the connection from an earlier attach, so onDestroy unbinds the
        // same object that was bound.
        if (playerServiceConnection == null) {
            playerServiceConnection = TrackServiceConnection(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerServiceConnection?.let { connection ->
            if (connection.binder == null) {
                val intent = Intent(activity, TrackPlayerService::class.java)
                activity?.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCreate bound this connection, whether or not its binder has arrived.
        playerServiceConnection?.let { connection ->
            activity?.unbindService(connection)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Disposing here stops state callbacks once the fragment has left its activity.
        progressSubscription?.dispose()
    }
}
