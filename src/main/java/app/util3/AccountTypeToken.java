/*
 * Captures the generic type List of Account so Gson can deserialize such lists.
 */
package app.util3;

import com.pellemex.expensemanager.quaviRia.model.Account;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class AccountTypeToken extends TypeToken<List<? extends Account>> {
}
