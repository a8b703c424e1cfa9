/*
 * Keeps X_2 nodes in an array-backed binary min-heap ordered by their comparison operators. Each
 * node's b field holds its current slot, so removeAt can take a node out of the middle. Every move
 * goes through swap, which keeps b in step. The size is volatile and changed through an atomic
 * updater, but only with plain get and set, never compare-and-set.
 */
package app.coroutine.support

import i8.X_2
import i8.Y_2
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class NodeHeap {
    companion object {
        val sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(NodeHeap::class.java, "_size")
    }
    @Volatile private var _size: Int = 0
    var heap: Array<X_2?>? = null

    fun insert(node: X_2) {
        // Casts this heap to Y_2, which throws ClassCastException unless the runtime object is
        // one.
        node.d(this as Y_2)
        var heap = this.heap ?: arrayOfNulls<X_2>(4).also { this.heap = it }
        if (sizeUpdater.get(this) >= heap.size) { // grow
            // Doubles capacity when full: a size of 4 in a 4-slot array grows the array to 8
            // slots.
            heap = heap.copyOf(2 * sizeUpdater.get(this))
            this.heap = heap
        }
        val last = sizeUpdater.get(this)
        sizeUpdater.set(this, last + 1)
        heap[last] = node
        node.b = last
        siftUp(last)
    }

    /**
     * Expects a non-null array and 0 <= index < size. It returns the node that was at index, with
     * b reset to -1.
     */
    fun removeAt(index: Int): X_2 {
        val heap = this.heap!!
        // swap the removed node with the last one
        sizeUpdater.set(this, sizeUpdater.get(this) - 1)
        var i = index
        if (i < sizeUpdater.get(this)) {
            swap(i, sizeUpdater.get(this))
            // sift up the swapped item
            val parent = (i - 1) / 2
            if (i > 0 && heap[i]!! < heap[parent]!!) {
                swap(i, parent)
                siftUp(parent)
            } else {
                // sift down
                while (true) {
                    var left = 2 * i + 1
                    val right = 2 * i + 2
                    if (left >= sizeUpdater.get(this)) break
                    if (right < sizeUpdater.get(this) && heap[right]!! < heap[left]!!) left = right
                    if (heap[i]!! <= heap[left]!!) break
                    swap(i, left)
                    i = left
                }
            }
        }
        // remove last node
        val last = sizeUpdater.get(this)
        val result = heap[last]!!
        result.d(null)
        result.b = -1
        heap[last] = null
        return result
    }

    fun siftUp(index: Int) {
        var i = index
        val heap = this.heap!!
        while (i > 0) {
            val parent = (i - 1) / 2
            if (heap[parent]!! <= heap[i]!!) break
            swap(i, parent)
            i = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = this.heap!!
        val tmp = heap[i]!!
        heap[i] = heap[j]
        heap[j] = tmp
        tmp.b = j
        heap[i]!!.b = i
    }
}
