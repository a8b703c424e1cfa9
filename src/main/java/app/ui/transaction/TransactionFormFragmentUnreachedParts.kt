// Members of app.ui.transaction.TransactionFormFragment that cannot compile, moved here unchanged.
// Missing: the classes ClickAction, FieldObserver and DelayedTask (nothing in the project writes them),
// and the view-model streams read under obfuscated names (x0, F0, G0, E0, Y1, G, S) with no known
// real names. Nothing creates or shows TransactionFormFragment, so no job reaches these members.
// Kept out of the build by the **/*UnreachedParts.kt pattern (listed in the README).
package app.ui.transaction

import app.adapter2.MultiTypeAdapter
import callbacks.DateRangeCallback
import app.budget.listeners.FunctionObserver

class TransactionFormFragmentUnreachedParts {
    override fun setupViews() {

        // Created here before binding.s gets it. Code that reads templateAdapter before setupViews
        // would throw, since it is lateinit.
        templateAdapter = MultiTypeAdapter(DateRangeCallback(this, 7))
        binding.s.adapter = templateAdapter

        // The index given to FieldObserver, from 0 to 6, tells the handler which stream fired.
        // Each stream needs its own index.
        repository.x0.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 0),
                13
            )
        )
        repository.F0.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 1),
                13
            )
        )
        repository.G0.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 2),
                13
            )
        )
        repository.E0.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 3),
                13
            )
        )
        repository.Y1.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 4),
                13
            )
        )
        repository.G.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 5),
                13
            )
        )

        repository.S.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FieldObserver(this, 6),
                13
            )
        )

        // Nothing is scheduled if the view is already gone.
        view?.postDelayed(DelayedTask(this, 0), 200)
    }

    /**
     * The ClickAction index picks the action, so each view keeps a distinct index.
     */
    override fun setupClickListeners() {
        binding.f.setOnClickListener(ClickAction(this, 0))
        binding.w.setOnClickListener(ClickAction(this, 1))
        binding.x.setOnClickListener(ClickAction(this, 2))
        binding.t.setOnClickListener(ClickAction(this, 3))
        binding.u.setOnClickListener(ClickAction(this, 4))
        binding.y.setOnClickListener(ClickAction(this, 5))
        binding.A.setOnClickListener(ClickAction(this, 6))
        binding.z.setOnClickListener(ClickAction(this, 7))
        binding.b.setOnClickListener(ClickAction(this, 8))
        binding.q.setOnClickListener(ClickAction(this, 9))
    }

}
