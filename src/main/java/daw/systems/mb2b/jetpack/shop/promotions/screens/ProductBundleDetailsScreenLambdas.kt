/*
 * Supplies LazyItemScope content for a list: two sticky headers with fixed titles and two
 * placeholder layouts built from BasicSkeletonLoader blocks.
 */
package daw.systems.mb2b.jetpack.shop.promotions.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import daw.systems.mb2b.jetpack.core.components.StickyListHeader
import daw.systems.mb2b.jetpack.core.components.skeleton_loaders.BasicSkeletonLoader

/**
 * Draws one 48dp block followed by four 20dp lines. Padding comes before height, so each line
 * takes 28dp: 8dp top gap plus 20dp.
 */
val skeletonLambda: @Composable LazyItemScope.() -> Unit
    inline get() = {
        BasicSkeletonLoader(Modifier.fillMaxWidth().height(48.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(20.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(20.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(20.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(20.dp))
    }

/**
 * The header is display-only: it takes no click.
 */
val cartHeaderLambda: @Composable LazyItemScope.() -> Unit
    inline get() = {
        StickyListHeader(
            title = "W koszyku",
        )
    }

/**
 * Uses the same header component as cartHeaderLambda and differs only in its title.
 */
val bundleHeaderLambda: @Composable LazyItemScope.() -> Unit
    inline get() = {
        StickyListHeader(
            title = "Produkty z pakietu",
        )
    }


/**
 * Draws three card-sized placeholders. Each takes 113dp, which is 105dp of height plus 8dp of top
 * padding applied outside it.
 */
val skeletonListLambda: @Composable LazyItemScope.() -> Unit
    inline get() = {
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(105.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(105.dp))
        BasicSkeletonLoader(Modifier.padding(top = 8.dp).fillMaxWidth().height(105.dp))
    }
