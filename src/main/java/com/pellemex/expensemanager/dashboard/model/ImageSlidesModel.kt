/*
 * Pairs an image URL with a banner data string for one slide.
 */
package com.pellemex.expensemanager.dashboard.model

data class ImageSlidesModel(
    val imgUrl: String,
    val bannerDataValue: String
)
