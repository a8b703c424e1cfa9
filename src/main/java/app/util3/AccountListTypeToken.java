package app.util3;

import com.pellemex.expensemanager.settings.model.AccountListData;

import java.util.List;

import typing.GenericType;

/**
 * Subclassing keeps the list type argument in class metadata, which erasure would otherwise drop.
 */
public final class AccountListTypeToken extends GenericType<List<? extends AccountListData>> {
}
