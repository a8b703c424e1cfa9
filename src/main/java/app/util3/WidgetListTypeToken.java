/*
 * Captures the generic type List of WidgetItem so Gson can deserialize such lists.
 */
package app.util3;

import com.pellemex.expensemanager.settings.model.WidgetItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class WidgetListTypeToken extends TypeToken<List<? extends WidgetItem>> {
}
