// Stand-in for the Vault API (net.milkbowl.vault.economy): the economy service type (no member is called).
package net.milkbowl.vault.economy;

/**
 * Empty here; Vault's Economy declares balance methods.
 */
public interface Economy {
}
