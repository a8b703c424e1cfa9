/*
 * Three purchasable plans; their names double as subscription attribute values.
 */
package app.paywall

enum class PlanType {WEEKLY, YEARLY, LIFETIME}
