package com.solvotro.breakthrough.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class LifecycleCompositeDisposable : LifecycleObserver {
	private val disposables = mutableMapOf<Lifecycle.Event, CompositeDisposable>()

	/**
	 * Clears the group registered for each event, so it takes later additions again; events
	 * without a group are ignored.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_ANY)
	fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) =
			disposables[event]?.clear() ?: Unit

	/**
	 * A group is created on the first registration for an event.
	 */
	fun addDisposable(disposable: Disposable, event: Lifecycle.Event) {
		disposables.getOrPut(event, { CompositeDisposable() }).add(disposable)
	}
}
