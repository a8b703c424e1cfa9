/*
 * Captures the generic type List of AccountListData so Gson can deserialize such lists.
 */
package app.util3;

import com.pellemex.expensemanager.settings.model.AccountListData;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AccountListTypeToken extends TypeToken<List<? extends AccountListData>> {
}
