/*
 * Collects added, updated and error counts plus the CartResult entries that were not added.
 * Equality and hashing compare all four fields by value.
 */
package daw.systems.mb2b.jetpack.shop.core.viewmodels

import daw.systems.mb2b.jetpack.shop.cart.models.CartResult

class ShopEditInfo {
    var added = 0
    var updated = 0
    var errors = 0
    val noAddProductList: MutableList<CartResult> = ArrayList()

    /**
     * The fields are combined in order with multiplier 31. For example, added=1 with the other
     * counts at zero and an empty list (hash 1) gives 29792. Mutating any field changes the hash,
     * so don't mutate an instance while it is held in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = added.hashCode()
        result = result * 31 + updated.hashCode()
        result = result * 31 + errors.hashCode()
        result = result * 31 + noAddProductList.hashCode()
        return result
    }

    override fun toString(): String =
        "ShopEditInfo(added=$added, updated=$updated, errors=$errors, noAddProductList=$noAddProductList)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShopEditInfo) {
            return false
        }
        if (added != other.added) {
            return false
        }
        if (updated != other.updated) {
            return false
        }
        if (errors != other.errors) {
            return false
        }
        // List equality compares elements pairwise, in order.
        if (noAddProductList != other.noAddProductList) {
            return false
        }
        return true
    }
}
