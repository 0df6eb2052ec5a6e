package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-shot events (a message, a navigation): each value set reaches the observers once, and an observer
 * that starts observing later does not get a value set before it.
 */
open class LiveEvent<T> @JvmOverloads constructor(initial: T? = null) : MutableLiveData<T>() {
    private var version = 0

    init {
        if (initial != null) setValue(initial)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) = super.observe(owner, once(observer))

    override fun observeForever(observer: Observer<in T>) = super.observeForever(once(observer))

    /** Passes on only the values set after [observer] started observing. */
    private fun once(observer: Observer<in T>): Observer<T> {
        var seen = version
        return Observer { value ->
            if (version != seen) {
                seen = version
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
