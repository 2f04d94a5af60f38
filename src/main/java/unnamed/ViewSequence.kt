package unnamed

import android.view.View
import android.view.ViewGroup

// The direct children of a view group, in order (WebViewParent walks them)
class ViewSequence(private val parent: ViewGroup, private val kind: Int) : Sequence<View> {
    override fun iterator(): Iterator<View> = (0 until parent.childCount).map { parent.getChildAt(it) }.iterator()
}

// A view and, for a view group, all views below it (kind 10)
class IntFilter(private val kind: Int) : (Any?) -> Sequence<Any?> {
    override fun invoke(view: Any?): Sequence<Any?> =
        if (view is ViewGroup) sequenceOf<Any?>(view) + ViewSequence(view, 3).flatMap { invoke(it) } else sequenceOf(view)
}

// Keeps WebViewControllers (kind 26)
class ElementFilter(private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(element: Any?): Boolean = element is WebViewController
}

// Mode 4: flat map; without a mode: filter
class SequenceTransform private constructor(private val items: Sequence<Any?>) : Sequence<Any?> {
    constructor(source: Sequence<*>, transform: (Any?) -> Sequence<Any?>, mode: Int) : this(source.flatMap(transform))
    constructor(source: Sequence<*>, predicate: (Any?) -> Boolean) : this(source.filter(predicate))
    override fun iterator(): Iterator<Any?> = items.iterator()
}

// Java-friendly iteration over a sequence
class IteratorWrapper(source: Sequence<*>) : Iterator<Any?> {
    private val iterator = source.iterator()
    override fun hasNext(): Boolean = iterator.hasNext()
    override fun next(): Any? = iterator.next()
}
