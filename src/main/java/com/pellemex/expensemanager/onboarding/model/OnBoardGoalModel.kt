/*
 * Pairs an Int image with a title and an optional subtitle that defaults to null.
 */
package com.pellemex.expensemanager.onboarding.model

data class OnBoardGoalModel(val image:Int, val title:String, val subTile:String? = null)
