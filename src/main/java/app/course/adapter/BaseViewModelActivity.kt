/*
 * Base activity that connects a view model to the screen. In onCreate it injects dependencies,
 * sets up the binding and navigation, gets the view model and subscribes to its state, calling
 * renderViewState on the main thread. In onResume it subscribes to the view model's action stream
 * and shows a blocking dialog for download errors. Subscriptions are tied to lifecycle events
 * through lifecycleDisposables: the state subscription ends at ON_DESTROY and the action
 * subscription at ON_PAUSE, so actions are subscribed again on every resume.
 */
package app.course.adapter

import android.app.AlertDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import app.di.ApplicationComponent
import app.di.ViewModelFactory
import app.text.Label
import com.solvotro.breakthrough.MainActivity
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.LifecycleCompositeDisposable
import com.solvotro.breakthrough.core.courses.MainContract
import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

abstract class BaseViewModelActivity<VS : Any, VE, VM : BaseViewModel<VS, VE>> : AppCompatActivity() {

    /**
     * Filled by injectMainActivity in onCreate. That must happen before the view model is
     * requested, or reading this lateinit field throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory<VM>

    protected lateinit var viewModel: VM

    /**
     * Given to the view model as its viewEvents stream in onCreate.
     */
    private val viewEvents = PublishSubject.create<VE>()
    /**
     * Action-stream subscription. It is null before the first resume and disposed on each pause,
     * which lets onResume decide whether to subscribe again.
     */
    private var navigationDisposable: Disposable? = null

    /**
     * Observes the activity lifecycle and disposes each bound subscription when its chosen event
     * arrives.
     */
    private val lifecycleDisposables = LifecycleCompositeDisposable()

    abstract val injector: ApplicationComponent

    // Disposes this subscription when the given lifecycle event occurs
    fun Disposable.bindToLifecycle(disposeEvent: Lifecycle.Event): Disposable {
        lifecycleDisposables.addDisposable(this, disposeEvent)
        // Returns the receiver so the call can end a subscribe chain.
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (this as MainActivity).run {
            // The cast above requires the concrete activity to be MainActivity and throws
            // otherwise. Injection comes first so that viewModelFactory is set before the view
            // model is requested below.
            injector.injectMainActivity(this)
            binding.initialize()

            binding.insets = AndroidUtils.navigationBarInsets(this)

            navController = Navigation.findNavController(this, R.id.main_container)

            // Registered before any bindToLifecycle call so that bound subscriptions are disposed
            // at their events.
            lifecycle.addObserver(lifecycleDisposables)

            viewModel = ViewModelProviders.of(this, viewModelFactory).get(MainContract.ViewModel::class.java)
            // viewEvents is set before the view model is added as a lifecycle observer, because
            // adding an observer delivers lifecycle callbacks up to the current state at once.
            @Suppress("UNCHECKED_CAST")
            viewModel.viewEvents = viewEvents as Observable<Any>
            lifecycle.addObserver(viewModel)

            // Every state emission calls renderViewState on the main thread. Errors are only
            // logged, and the subscription lasts until ON_DESTROY.
            viewModel.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer { renderViewState() }, FunctionConsumer<Throwable> { Timber.e(it) })
                .bindToLifecycle(Lifecycle.Event.ON_DESTROY)
        }
    }

    /**
     * Called for each state emission; the default does nothing.
     */
    open fun renderViewState() {
        // To Override
    }

    override fun onResume() {
        // Subscribes only when there is no live subscription, that is, on the first resume or
        // after a pause has disposed the last one.
        if (navigationDisposable == null || navigationDisposable!!.isDisposed) {
            // When this subscription is disposed, including at ON_PAUSE, ResetSubjectAction runs
            // with the view model.
            navigationDisposable = viewModel.actionSubject
                .doOnDispose(ResetSubjectAction(viewModel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FunctionConsumer {
                    (this as MainActivity).run {
                        // Only a DisplayError with id error_downloads shows anything; every other
                        // effect is ignored.
                        when (it) {
                            is ViewEffect.DisplayError -> {
                                // data must be a String or null, or the cast below throws. For
                                // example, "Timeout" is shown as is.
                                if (it.id == "error_downloads") {
                                    // With null or empty data, the generic download error string
                                    // is used instead.
                                    val errorMessage = (it.data as String?)?.ifEmpty { null }
                                    val root = binding.root
                                    val label = Label.TextLabel(
                                        errorMessage ?: getString(
                                            R.string.error_download
                                        )
                                    )
                                    // Declared before the builder so the OK handler can refer to
                                    // the dialog, which only exists once create has run and it is
                                    // assigned.
                                    var dialog: AlertDialog? = null
                                    val builder = AlertDialog.Builder(root.context)
                                    // Not cancelable, so the dialog closes only through the OK
                                    // button.
                                    builder.setMessage(label.resolve(root.resources))
                                        .setCancelable(false)
                                        .setPositiveButton(root.context.getString(R.string.ok_button))
                                        { _, _ -> dialog?.dismiss() }
                                    val createdDialog = builder.create()
                                    dialog = createdDialog
                                    createdDialog.show()
                                }
                            }
                            else -> {}
                        }
                    }
                }, FunctionConsumer<Throwable> { Timber.e(it) })
                .bindToLifecycle(Lifecycle.Event.ON_PAUSE)
        }
        super.onResume()
    }

}
