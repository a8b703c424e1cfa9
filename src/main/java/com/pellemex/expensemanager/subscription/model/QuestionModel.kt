/*
 * One question and its answer, where isExpanded is mutable and starts collapsed.
 */
package com.pellemex.expensemanager.subscription.model

data class QuestionModel(
    val question:String,
    val answer:String,
    var isExpanded:Boolean = false
)
