package app.flow

import android.graphics.Path
import android.util.Log

import actionmenu.ActionPresenter
import budgetfilter.BudgetFilterFragment
import budgetsetup.BudgetSetUpListener
import budgetsheets.BudgetCategoriesSheet
import budgetsheets.BudgetEditBottomSheet
import budgetsheets.CategoryAmountCallback
import budgetsheets.SelectTypeBottomSheet
import checks.ProvidesChecks
import clients.ClientHolder
import colorpicker.ColorSelectListener
import config.Settings
import counters.Counter
import databinding.FragmentBudgetBinding
import events.Bus
import fragments.FragmentRegistry
import fragments.LaunchedFragmentInfo
import inject.InstanceProvider
import listeners.ListenerAdapter
import menu.MenuCallback
import menu.MenuModel
import menu.SubMenuModel
import modules.SettingsModule
import app.widgets.OtpListener
import paths.PathUtils
import perfmetrics.TraceMetric
import plans.PlanSelectListener
import recaptcha.RecaptchaTokenCall
import result.ResultCallback
import sessions.SessionInfo
import shapes.TrimPath
import tasks.TaskCompletion
import verification.OtpFragment

import com.google.android.gms.common.internal.H_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.metrics.Trace
import com.pellemex.expensemanager.R
import com.pellemex.expensemanager.budget.model.BudgetAllActiveCloseUpdate
import com.pellemex.expensemanager.budget.model.BudgetCategoryData
import com.pellemex.expensemanager.budget.model.BudgetSetUpData
import com.pellemex.expensemanager.dashboard.fragment.FragmentBudget
import com.pellemex.expensemanager.settings.fragment.FragmentEditIconColor
import com.pellemex.expensemanager.subscription.ui.ActivityPremiumOne

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class CallbackAdapter : PlanSelectListener, OtpListener, MenuCallback, BudgetSetUpListener,
    ColorSelectListener, ResultCallback<Any?>, Continuation<Any?, Any?>, InstanceProvider<Any> {
    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val tokenCall = target as RecaptchaTokenCall
        if (!successful) {
            val exception = task.exception!!
            H_2.g(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " +
                        "${exception.message}" +
                        "\n\n Failing open with a fake token."
            )
            return tokenCall.callWithToken(
                "NO_RECAPTCHA"
            )
        }
        return tokenCall.callWithToken(task.result as String)
    }

    override fun onEdit(allBudgetFilterData: BudgetSetUpData, position: Int) {
        when (kind) {
            8 -> {
                val filterFrag = target as BudgetFilterFragment
                if (filterFrag.filterList.size > 1) {
                    val r = filterFrag.filterList
                    val sheet: BudgetEditBottomSheet
                    if (position == 0) {
                        sheet = BudgetEditBottomSheet(
                            r[1]
                                ._id, r[1]
                                .name, allBudgetFilterData, "All"
                        )
                    } else {
                        sheet = BudgetEditBottomSheet(
                            r[0]
                                ._id, r[0]
                                .name, allBudgetFilterData, "All"
                        )
                    }
                    sheet.show(
                        filterFrag
                            .parentManager(), "BottomSheetBudgetEdit"
                    )
                } else {
                    BudgetEditBottomSheet(
                        "",
                        "",
                        allBudgetFilterData, "All"
                    ).show(
                        filterFrag
                            .parentManager(), "BottomSheetBudgetEdit"
                    )
                }
            }
            else -> {
                val expenseBudgetFrag = target as FragmentBudget
                if (expenseBudgetFrag.list.size > 1) {
                    val r = expenseBudgetFrag.list
                    val sheet: BudgetEditBottomSheet
                    if (position == 0) {
                        sheet = BudgetEditBottomSheet(
                            r[1]
                                ._id, r[1]
                                .name, allBudgetFilterData, null
                        )
                    } else {
                        sheet = BudgetEditBottomSheet(
                            r[0]
                                ._id, r[0]
                                .name, allBudgetFilterData, null
                        )
                    }
                    sheet.show(
                        expenseBudgetFrag
                            .parentManager(), "BottomSheetBudgetEdit"
                    )
                } else {
                    BudgetEditBottomSheet(
                        "",
                        "",
                        allBudgetFilterData, null
                    ).show(
                        expenseBudgetFrag
                            .parentManager(), "BottomSheetBudgetEdit"
                    )
                }
                expenseBudgetFrag.getIncomeList()
            }
        }
    }

    override fun onSelect(allBudgetFilterData: BudgetSetUpData) {
        when (kind) {
            8 -> {
                val filterFrag = target as BudgetFilterFragment
                filterFrag.vmBudget.setSelectedBudget(allBudgetFilterData)
                Bus.getDefault().post(BudgetAllActiveCloseUpdate(allBudgetFilterData))
                filterFrag.hostActivity().finish()
            }
            else -> {
                val expenseBudgetFrag = target as FragmentBudget
                expenseBudgetFrag.apply {

                    vmBudget.setSelectedBudget(allBudgetFilterData)

                    getCategories = allBudgetFilterData._id
                    val adapter = budgetAdapter()
                    val selected = getCategories
                    adapter.selId = selected ?: ""
                    (binding as FragmentBudgetBinding).tvBudget.text = "Budget: " + allBudgetFilterData.name
                    (binding as FragmentBudgetBinding).vpBudget.isUserInputEnabled =
                        true
                    (binding as FragmentBudgetBinding).btnAdd.setImageResource(R.drawable.arrow_next)
                    getExpenseList()
                    getIncomeList()
                    func = false
                }
            }
        }
    }

    override fun onOpenSubMenu(controller: MenuModel): Boolean {
        if (controller === (target as ActionPresenter).menu) {
            return false
        }
        (target as ActionPresenter).openSubMenuId = (controller as SubMenuModel).menuItem.itemId
        return (target as ActionPresenter).callback?.onOpenSubMenu(controller) ?: false
    }

    override fun onCloseMenu(controller: MenuModel, completed: Boolean) {
        if (controller is SubMenuModel) {
            controller.parentMenu.rootMenu().close(false)
        }
        (target as ActionPresenter).callback?.onCloseMenu(controller, completed)
    }

    override fun onActivityResult(result: Any?) {
        val permissions = result as Map<String, Boolean>

        val permissionsArray = permissions.keys.map { it }.toTypedArray()
        val grantValues = ArrayList(permissions.values)
        val permissionsGranted = IntArray(grantValues.size)

        for (i in 0 until permissionsGranted.size) {
            permissionsGranted[i] = if (grantValues[i] as Boolean) 0 else -1
        }

        val fragment =
            (target as FragmentRegistry).launchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (fragment == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val whoFragment = fragment.who
        if ((target as FragmentRegistry).fragmentStore.findFragmentByWho(whoFragment) == null) {
            Log.w(
                "FragmentManager",
                "Permission request result delivered for unknown Fragment $whoFragment"
            )
            return
        }
    }

    val kind: Int
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(client: ClientHolder, completion: TaskCompletion) {
        kind = 9
        target = completion
        val listener = ListenerAdapter(this, 1)
        client.client.zzC(listener)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 13 leaves the target unset
        when (kind) {
            1 -> target = AtomicBoolean(false)
            7 -> target = ArrayList<Any?>()
            13 -> {}
            else -> target = AtomicInteger(0)
        }
    }

    override fun get(): Any {
        val settings = (target as SettingsModule).settings as Settings
        ProvidesChecks.checkNotNull(settings)
        return settings
    }

    fun onCategoryClick(budgetCategoryData: BudgetCategoryData, item: Int) {
        val frag = target as BudgetCategoriesSheet

        val bindData = SelectTypeBottomSheet(
            budgetCategoryData.amount,
            CategoryAmountCallback(
                budgetCategoryData,
                frag,
                item,
                0
            )
        )
        bindData.show(frag.childManager(), "BottomSheetSelectType")

    }

    override fun onColorSelected(selectedColor: Int) {
        (target as FragmentEditIconColor).selectedColor = selectedColor
    }

    override fun onOtpChanged(otp: String) {
        (target as OtpFragment).currentOtp = otp
    }

    override fun onPlanSelected(position: Int) {
        val viewModel: ActivityPremiumOne
        viewModel = target as ActivityPremiumOne

        viewModel.logEvent("onSubscriptionActContinueClickAndroid")

        if (position == 0) {
            // Weekly Plan Selected
            viewModel.packageType = "WEEKLY"
            viewModel.billing().purchase(viewModel, viewModel.weeklyProduct!!)
        } else if (position == 1) {
            // Yearly Plan Selected
            viewModel.packageType = "YEARLY"
            // Always subscribe for yearly
            viewModel.billing().purchase(viewModel, viewModel.yearlyProduct!!)
        } else {
            // Lifetime Plan Selected
            viewModel.packageType = "LIFETIME"
            // Always purchase lifetime product

            viewModel.billing().purchase(viewModel, viewModel.lifeTimeProduct!!)
        }
    }

    fun build(): TraceMetric {
        val performanceMetric = TraceMetric.newBuilder()
        performanceMetric.setName((target as Trace).d)
        performanceMetric.setClientStartTime((target as Trace).s.a)
        val trace = target as Trace
        performanceMetric.setDuration(trace.s.c(trace.t))
        for (counter in (target as Trace).e.values as Collection<Counter>) {
            performanceMetric.putCounter(counter.name, counter.count.get())
        }
        val subtraces = (target as Trace).p
        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces) {
                performanceMetric.addSubtrace(CallbackAdapter(subtrace as Trace, 16).build())
            }
        }
        val attrs = (target as Trace).getAttributes()

        performanceMetric.copyOnWrite()
        TraceMetric.mutableCustomAttributes(performanceMetric.instance as TraceMetric).putAll(attrs)
        val owner = target as Trace

        // Snapshot of the non-null sessions, taken under the list's lock
        val perfSession = synchronized(owner.o) {
            val perfSessionsList = ArrayList<SessionInfo>()
            for (session in owner.o as List<SessionInfo?>) {
                if (session != null) {
                    perfSessionsList.add(session)
                }
            }
            Collections.unmodifiableList(perfSessionsList)
        }
        val perfSessions = SessionInfo.toProtos(perfSession)
        if (perfSessions != null) {
            val sessions = Arrays.asList(*perfSessions)
            performanceMetric.copyOnWrite()
            TraceMetric.addAllPerfSessions(performanceMetric.instance as TraceMetric, sessions)
        }
        return performanceMetric.build() as TraceMetric
    }

    fun applyTrimPaths(path: Path) {
        val contours: List<TrimPath?> = target as ArrayList<TrimPath?>
        for (i in contours.size - 1 downTo 0) {
            val contour = contours.get(i)
            val shared = PathUtils.shared
            if (contour != null && !contour.hidden) {
                PathUtils.applyTrimPath(
                    path, contour.start.value() / 100.0f, contour.end.value() / 100.0f,
                    contour.offset.value() / 360.0f
                )
            }
        }
    }
}
