package app.util3;

import com.pellemex.expensemanager.quaviRia.model.Account;

import java.util.List;

import typing.GenericType;

/**
 * Subclassing keeps the list type argument in class metadata, which erasure would otherwise drop.
 */
public final class AccountTypeToken extends GenericType<List<? extends Account>> {
}
