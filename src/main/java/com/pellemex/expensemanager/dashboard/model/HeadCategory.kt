/*
 * Holds a top-level category with its title, icon and nested SubCategory list.
 */
package com.pellemex.expensemanager.dashboard.model

data class HeadCategory(
    val _id: String,
    val title: String,
    val icon: String,
    val categories: List<SubCategory>
)
