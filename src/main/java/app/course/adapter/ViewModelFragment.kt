/*
 * Connects a data-bound fragment view to a BaseViewModel through RxJava. onAttach injects
 * dependencies, onCreateView returns the binding root, and onActivityCreated fetches the view
 * model and builds a feedback loop: each model state is zipped with the last reduced view state,
 * reduced, passed to onStateChanged and stored back as the previous value. From each onResume
 * until the next onPause, the fragment also listens for view-model effects and shows them as
 * snackbars, and it applies the status bar style on every resume. Subscriptions are registered
 * with lifecycleDisposables, which observes the view lifecycle.
 */
package app.course.adapter

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import app.di.FragmentComponent
import app.di.ViewModelFactory
import app.di.SchedulersProvider
import app.text.Label
import app.util.applySchedulers
import app.util.tuple.Optional
import com.google.android.material.snackbar.Snackbar
import com.solvotro.breakthrough.R
import com.solvotro.breakthrough.core.LifecycleCompositeDisposable
import com.solvotro.breakthrough.core.mvp.BaseViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.UnicastSubject
import timber.log.Timber
import kotlin.reflect.KClass
import androidx.navigation.fragment.findNavController

@Suppress("DEPRECATION")
abstract class ViewModelFragment<VS : Any, VE, VM : BaseViewModel<VS, VE>, VT : Any> : Fragment(),
    Trigger {

    /**
     * Error handler for subscribeTransformed, which logs the failure instead of delivering it to
     * the consumer.
     */
    private object ErrorLogger : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * Starts as an empty Optional, so the first model state is zipped with "no previous view
     * state". StateConsumer pushes each new result here.
     */
    val viewStateSubject = BehaviorSubject.createDefault(Optional<VT>(null))
    /**
     * Subclasses override this to derive VT from VS and the previous VT.
     */
    open val reducer: Reducer<VS, VT> = IdentityReducer()
    protected val lifecycleDisposables = LifecycleCompositeDisposable()
    /**
     * The current action subscription. onResume checks it so that only one subscription is live at
     * a time.
     */
    private var navigationDisposable: Disposable? = null
    /**
     * Assigned to the view model's viewEvents in onActivityCreated.
     */
    val viewEventSubject: UnicastSubject<VE> = UnicastSubject.create()
    private val defaultStatusBar = true

    /**
     * Set in onActivityCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentViewModel: VM

    lateinit var schedulersProvider: SchedulersProvider

    abstract val binding: ViewDataBinding

    abstract val viewModelClass: KClass<VM>

    /**
     * Called from onAttach with the host activity's injector, before any lifecycle method here
     * uses the injected fields.
     */
    abstract fun inject(injector: FragmentComponent)

    /**
     * Registers this disposable with lifecycleDisposables under disposeEvent, which defaults to
     * ON_DESTROY, and returns it so calls can be chained.
     */
    fun Disposable.bindToLifecycle(disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): Disposable {
        lifecycleDisposables.addDisposable(this, disposeEvent)
        return this
    }

    lateinit var viewModelFactory: ViewModelFactory<VM>

    fun <T, R> subscribeTransformed(
        input: T,
        transformer: (T) -> R,
        consumer: (R) -> Unit
    ) {
        // The transformer runs inside fromCallable on the schedulers that applySchedulers picks.
        // If it throws, ErrorLogger receives the error and the consumer is not called.
        Single.fromCallable { transformer.invoke(input) }
            .applySchedulers(schedulersProvider)
            .subscribe(Consumer { value -> consumer.invoke(value) }, ErrorLogger)
            .bindToLifecycle()
    }

    protected open fun getStatusBarColor() = Color.TRANSPARENT

    /**
     * Fragment.view is null before onCreateView returns and after onDestroyView, so calling this
     * outside that window throws.
     */
    protected open val inflatedView: View
        get() {
            return view ?: throw IllegalStateException("View not inflated yet")
        }

    /**
     * Runs after fragmentViewModel and its viewEvents are set, and before the state pipeline is
     * subscribed.
     */
    @CallSuper
    protected open fun onViewModelAttached() {
    }

    @CallSuper
    protected open fun onViewDetached() {
    }

    /**
     * Runs inside onCreateView after the binding root is read, before the view is returned.
     */
    @CallSuper
    protected open fun onViewBound() {

    }

    /**
     * Receives each reduced state before it is stored as the previous value.
     */
    @CallSuper
    open fun onStateChanged(state: VT) {

    }

    /**
     * Handles only ErrorSnack and Snackbar effects. Any other effect is left to overriding
     * subclasses.
     */
    @CallSuper
    open fun onNavigationAction(action: ViewEffect) {
        if (action is ViewEffect.ErrorSnack) {
            val inflatedView = inflatedView
            val label = Label.TextLabel(action.message)
            // If the label resolves to null, the snackbar shows an empty string.
            val snackbar = Snackbar.make(
                inflatedView,
                label.resolve(inflatedView.resources) ?: "", Snackbar.LENGTH_LONG
            )
            val view = snackbar.view
            val textView =
                view.findViewById<TextView>(R.id.snackbar_text)!!
            val context = inflatedView.context
            val backgroundColor = AndroidUtils.resolveColor(context, R.color.colorError)
            val textColor = AndroidUtils.resolveColor(context, R.color.white)
            val actionColor = AndroidUtils.resolveColor(context, R.color.white)
            textView.setTextColor(textColor)
            view.setBackgroundColor(backgroundColor)
            val actionView = view.findViewById<TextView>(R.id.snackbar_action)!!
            actionView.setTextColor(actionColor)
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            textView.layoutParams = layoutParams
            // Lets long messages wrap over as many lines as needed instead of being truncated.
            textView.maxLines = Int.MAX_VALUE
            snackbar.show()
        } else if (action is ViewEffect.Snackbar) {
            val inflatedView = inflatedView
            val label = Label.TextLabel(action.message)
            val snackbar = Snackbar.make(
                inflatedView,
                label.resolve(inflatedView.resources) ?: "", Snackbar.LENGTH_LONG
            )
            val view = snackbar.view
            val textView =
                view.findViewById<TextView>(R.id.snackbar_text)!!
            val context = inflatedView.context
            // The plain snackbar uses primary-coloured text on an onPrimary background, unlike the
            // error variant.
            val textColor = AndroidUtils.resolveColor(context, R.color.colorPrimary)
            val backgroundColor = AndroidUtils.resolveColor(context, R.color.colorOnPrimary)
            textView.setTextColor(textColor)
            view.setBackgroundColor(backgroundColor)
            val actionView = view.findViewById<TextView>(R.id.snackbar_action)!!
            val layoutParams = textView.layoutParams as ViewGroup.MarginLayoutParams
            textView.layoutParams = layoutParams
            textView.maxLines = Int.MAX_VALUE
            snackbar.show()
        }
    }

    /**
     * When this returns true, onResume leaves the window flags alone and resets systemUiVisibility
     * to 0. When it returns false, the status bar draws its own background with light-mode icons.
     */
    protected open fun isDefaultStatusBar(): Boolean {
        return defaultStatusBar
    }


    @CallSuper
    @Suppress("UNCHECKED_CAST")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer must be added before any bindToLifecycle call below. It is tied to the
        // view's lifecycle, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(lifecycleDisposables)
        // ViewModelProviders returns the same instance for this fragment across configuration
        // changes, creating it through viewModelFactory only the first time.
        fragmentViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(viewModelClass.java)
        fragmentViewModel.viewEvents = viewEventSubject
        // This observes the fragment's lifecycle, which outlives the view lifecycle used for the
        // disposables.
        lifecycle.addObserver(fragmentViewModel)

        onViewModelAttached()

        // zipWith pairs states in order, so the loop works like this. S1 pairs with the seeded
        // empty value and reduces to V1. StateConsumer then pushes V1, so S2 pairs with V1, and so
        // on.
        fragmentViewModel.stateSubject
            .zipWith(
                viewStateSubject,
                StateZipper()
            )
            .map(StateMapper(this))
            .applySchedulers(schedulersProvider)
            .subscribe(StateConsumer(this), FragmentErrorLogger)
            .bindToLifecycle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assumes the host activity is a BaseViewModelActivity. Any other host makes the cast
        // throw.
        inject((activity as BaseViewModelActivity<*, *, *>).injector)
    }


    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding must already be usable here, because its root becomes the fragment's view.
        val inflatedView = binding.root
        onViewBound()
        return inflatedView
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        onViewDetached()
    }


    override fun onResume() {
        super.onResume()
        // Navigation actions are observed from onResume until the next onPause.
        if (navigationDisposable == null || navigationDisposable!!.isDisposed) {
            // After this subscription is disposed at ON_PAUSE, ResetSubjectAction replaces the
            // single-observer subject, so the next onResume can subscribe again.
            navigationDisposable = fragmentViewModel.actionSubject
                .doOnDispose(ResetSubjectAction(fragmentViewModel))
                .observeOn(schedulersProvider.mainThread())
                .subscribe(NavigationActionHandler(this), NavigationErrorLogger)
                .bindToLifecycle(Lifecycle.Event.ON_PAUSE)
        }
        val window = requireActivity().window
        val defaultShow = isDefaultStatusBar()
        if (!defaultShow) {
            // Clearing translucency and enabling system bar backgrounds lets the statusBarColor
            // set below take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        // 0 clears earlier flags. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR makes the status bar icons dark.
        window.decorView.systemUiVisibility =
            if (defaultShow) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = getStatusBarColor()
    }

    /**
     * As a Trigger, firing navigates one step up the navigation graph.
     */
    override fun fire() {
        findNavController().navigateUp()
    }
}
