/*
 * Inflates generated view bindings under the app theme and checks that each binding field is the
 * very view found by its id. It covers bindings wired by number, variant layouts of one class,
 * included panels and bindings resolved by resource name. The last test reflects over every
 * binding class on the classpath and inflates each one, collecting the failures so that a single
 * assertion reports them all.
 */
package com.pellemex.expensemanager

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.CheckableItemBinding
import app.databinding.ItemRowBinding
import app.databinding.KeypadBinding
import app.databinding.LoginFormBinding
import app.databinding.SimpleHostBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Bindings alone: a plain Application instead of the manifest's MyApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {

    /**
     * The theme wrapper lets theme attributes in the layouts resolve during inflation, which the
     * plain application context would not provide.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ExpenseManager_Material3)
    )

    @Test
    fun rowInflatedByNumberHoldsTheViewsItsNumbersName() {
        val binding = ItemRowBinding.inflate(inflater, null, false)
        val root = binding.root

        assertEquals("item_row", root.resources.getResourceEntryName(2131558489))
        assertSame(binding.button, root.findViewById(2131362046))
        assertSame(binding.iconImage, root.findViewById(2131362558))
        assertSame(binding.fourthLabel, root.findViewById(2131363418))
        // Looked up and required, though the binding keeps no field for it.
        assertTrue(root.findViewById<View>(2131362196) is ConstraintLayout)
    }

    @Test
    fun eachVariantLayoutOfOneClassKeepsItsOwnIds() {
        val first = CheckableItemBinding.inflate(inflater, null)
        val alternate = CheckableItemBinding.inflateAlternate(inflater, null)

        // The variant value records which of the two layouts was inflated.
        assertEquals(2, first.variant)
        assertEquals(4, alternate.variant)
        assertSame(first.checkBox, first.root.findViewById(2131362104))
        // The check box ids differ between the two layouts, so each variant must look up its own
        // id.
        assertSame(alternate.checkBox, alternate.root.findViewById(2131362094))
        // The divider id is the one both layouts share.
        assertSame(alternate.divider, alternate.root.findViewById(2131363517))
    }

    @Test
    fun includedPanelIsBoundThroughItsOwnNumbers() {
        val binding = SimpleHostBinding.inflate(inflater, null, false)

        // The included panel's views are part of the outer tree, so the outer root finds them too.
        assertSame(binding.contentPanel.button, binding.root.findViewById(2131362009))
        assertSame(binding.contentPanel.label8, binding.contentPanel.root.findViewById(2131363321))
    }

    @Test
    fun screenBoundByNameFailsNamingTheFirstViewItLacks() {
        val login = LoginFormBinding.inflate(inflater)
        assertSame(login.edtEmailAddress, login.root.findViewById(R.id.edtEmailAddress))

        // bind() on a layout that lacks the keypad views throws NullPointerException instead of
        // returning a partial binding.
        val error = assertThrows(NullPointerException::class.java) { KeypadBinding.bind(login.root) }
        assertEquals(
            "Missing required view with ID: com.pellemex.expensemanager:id/buttonFour",
            error.message
        )
    }

    @Test
    fun everyBindingInflatesThroughItsOwnInflate() {
        // Reads the compiled binding classes as a directory, so this works only when they sit on
        // the classpath as files, not inside a jar.
        val dir = java.io.File(javaClass.classLoader!!.getResource("app/databinding")!!.toURI())
        // MainNavBinding holds the nav host, which inflates only inside its activity (DashboardActivity).
        val failures = dir.list()!!.filter { it.endsWith("Binding.class") && it != "MainNavBinding.class" }.mapNotNull { file ->
            val cls = Class.forName("app.databinding." + file.removeSuffix(".class"))
            // Prefers the three-argument inflate (inflater, parent, attach) and falls back to the
            // one-argument form. A class with neither is skipped, because mapNotNull drops the
            // null.
            val inflate = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                ?: cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }
                ?: return@mapNotNull null
            val args = if (inflate.parameterCount == 3) arrayOf(inflater, null, false) else arrayOf(inflater)
            // Method.invoke wraps a thrown exception in InvocationTargetException, so its cause is
            // reported when present, and otherwise the exception itself.
            runCatching { inflate.invoke(null, *args) }.exceptionOrNull()?.let { "${cls.simpleName}: ${it.cause ?: it}" }
        }
        // An empty list means every binding inflated. A failure prints every failing class with
        // its error at once.
        assertEquals(emptyList<String>(), failures)
    }
}
