package app.base

/**
 * The set-up hooks that every screen base (ViewBindingFragment, AnalyticsViewBindingFragment,
 * BaseActivity) offers its subclasses. Each is a no-op unless overridden; the base runs them all
 * through bindAllListeners once the screen's views exist.
 */
interface DialogTextFunction {
    fun setupClickListeners() {}
    fun setClickListeners() {}
    fun setUpClickListeners() {}
    fun bindClickListeners() {}
    fun initClickListeners() {}
    fun setOnClickListeners() {}
    fun setListeners() {}
    fun setUpListeners() {}
    fun bindListeners() {}
    fun initListeners() {}

    fun bindAllListeners() {
        setupClickListeners()
        setClickListeners()
        setUpClickListeners()
        bindClickListeners()
        initClickListeners()
        setOnClickListeners()
        setListeners()
        setUpListeners()
        bindListeners()
        initListeners()
    }
}
