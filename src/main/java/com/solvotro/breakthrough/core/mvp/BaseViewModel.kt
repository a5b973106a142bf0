/*
 * Base for view models that hold a view state of type VS and handle view events of type VE. The
 * initial state starts in both stateSubject and state, and one-off effects go out through
 * actionSubject. Subscriptions bound with bindToLifecycle live until onCleared, while the view
 * event subscription is made on ON_RESUME and dropped on ON_DESTROY of the observed lifecycle.
 */
package com.solvotro.breakthrough.core.mvp

import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import app.course.adapter.ViewEffect
import app.course.adapter.ViewModelConsumer
import app.course.adapter.ViewModelErrorLogger
import app.di.SchedulersProvider

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.UnicastSubject

abstract class BaseViewModel<VS, VE>(initialState: VS, val schedulersProvider: SchedulersProvider) : ViewModel(), LifecycleObserver {
	
	val stateSubject: BehaviorSubject<VS> = BehaviorSubject.createDefault(initialState)
	
	/**
	 * A UnicastSubject allows a single observer and buffers effects posted before it subscribes.
	 */
	var actionSubject: UnicastSubject<ViewEffect> = UnicastSubject.create()
	
	var state: VS = initialState
	
	private var disposables = CompositeDisposable()
	
	private var viewDisposables = CompositeDisposable()
	
	var viewEvents: Observable<VE>? = null
	
	private var subscribed = false
	
	val className: String = javaClass.name
	
	@CallSuper
	public override fun onCleared() {
		// clear, unlike dispose, leaves the container usable for later bindings.
		disposables.clear()
	}
	
	fun Disposable.bindToLifecycle(): Disposable {
		disposables.add(this)
		return this
	}

	/** The same, called from outside the view model with the disposable as argument. */
	@JvmName("bindDisposableToLifecycle")
	fun bindToLifecycle(disposable: Disposable): Disposable = disposable.bindToLifecycle()
	
	fun postAction(action: ViewEffect) {
		actionSubject.onNext(action)
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	protected open fun onViewActive() {
		// The flag stops a second subscription on a repeated resume; viewEvents must be set before
		// resume, or nothing subscribes until the next one.
		if (!subscribed && viewEvents != null) {
			subscribed = true
			val disposable = viewEvents!!.observeOn(schedulersProvider.io()).subscribeOn(schedulersProvider.io())
				.subscribe(ViewModelConsumer(this), ViewModelErrorLogger(this))
			viewDisposables.add(disposable)
		}
	}
	
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	protected open fun onViewInactive() {
		// Resetting the flag lets the next view's events subscribe on its next resume.
		viewDisposables.clear()
		subscribed = false
	}
	
	open fun onEvent(event: VE) {
	
	}
}
