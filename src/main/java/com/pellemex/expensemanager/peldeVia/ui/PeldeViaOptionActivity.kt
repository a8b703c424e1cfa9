package com.pellemex.expensemanager.peldeVia.ui

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ScrollListBinding
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.pellemex.expensemanager.base.BaseActivity
import com.pellemex.expensemanager.settings.model.UiState

/**
 * The planned-payment pickers: a titled list of choices. A tap hands the choice's value to
 * [onPicked], which puts it in [result] under the extra its caller reads in onActivityResult
 * (objects as JSON); the picker then sets that result and closes.
 */
abstract class PeldeViaOptionActivity : BaseActivity<ScrollListBinding>() {

    private val options = ArrayList<Pair<String, Any>>()

    /** The choice handed back to the screen that started this picker for a result. */
    val result = Intent()

    abstract fun screenTitle(): String

    abstract fun onPicked(value: Any)

    override fun inflateBinding(): ScrollListBinding = ScrollListBinding.inflate(layoutInflater, null)

    override fun setupViews() {
        binding.titleText.text = intent.getStringExtra("placeHolderText") ?: screenTitle()
        binding.closeButton.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val row = TextView(parent.context)
                row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                row.textSize = 18f
                row.setPadding(40, 36, 40, 36)
                return object : RecyclerView.ViewHolder(row) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = options[position].first
                holder.itemView.setOnClickListener {
                    onPicked(options[holder.bindingAdapterPosition].second)
                    setResult(RESULT_OK, result)
                    finish()
                }
            }
        }
    }

    /** Shows these choices, each a label and the value a tap hands on. */
    fun showOptions(choices: List<Pair<String, Any>>) {
        options.clear()
        options.addAll(choices)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Shows the items of a loaded list (a list, or a response holding one under "data"), each
     * labelled by its title or name and handed on as [type].
     */
    fun <T : Any> showLoaded(state: Any?, type: Class<T>) {
        val data = (state as? UiState.Success<*>)?.data ?: return
        val gson = Gson()
        val tree: JsonElement = gson.toJsonTree(data)
        val list = when {
            tree.isJsonArray -> tree.asJsonArray
            tree.isJsonObject && tree.asJsonObject.get("data")?.isJsonArray == true -> tree.asJsonObject.getAsJsonArray("data")
            else -> return
        }
        showOptions(list.filter { it.isJsonObject }.map { item ->
            val label = item.asJsonObject.get("title") ?: item.asJsonObject.get("name")
            Pair(label?.asString ?: "", gson.fromJson(item, type) as Any)
        })
    }
}
