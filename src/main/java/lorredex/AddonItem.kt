/*
 * Renders one addon as a tile: its featured image fills a rounded card, with the title and an
 * action button stacked over the image's lower part. Tapping the tile or the button passes the
 * same addon to clickedCallback. The button switches to premium color and label when the addon is
 * premium-locked and PremiumStatus reports the user as not premium.
 */
package lorredex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.kawaii.craft.mods.R
import com.brivodex.roarder.data.Addon
import premium.PremiumStatus
import theme.ButtonColor
import theme.PremiumButtonColor

@Composable
fun AddonItem(addon: Addon, clickedCallback: (Addon) -> Unit) {
    // Padding comes after the 150 by 160 dp size, so the card is 120 by 130 dp. Clickable comes
    // after padding, so only that inner area takes taps.
    Box(
        modifier = Modifier
            .width(150.dp)
            .height(160.dp)
            .padding(15.dp)
            .clickable { clickedCallback(addon) },
        contentAlignment = Alignment.Center
    ) {
        val imageUrl = addon.jetpack_featured_media_url
        // Coil loads the URL into the painter. Crop fills the card, and the clip trims the image
        // to the 10 dp corners. A null description marks the image as decorative.
        Image(
            painter = rememberImagePainter(imageUrl),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop
        )
        // Declared after the image, so it draws on top, and Arrangement.Bottom pins the title and
        // button to the lower edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DrawTitle(
                text = addon.title.rendered,
                fontSize = 14.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, end = 12.dp, bottom = 12.dp)
            )
            AddonActionButton(addon, clickedCallback)
        }
    }
}
@Composable
fun AddonActionButton(addon: Addon, clickedCallback: (Addon) -> Unit) {
    val colors = when {
        // The label uses the same test, so color and text always change together.
        addon.premiumLock && !PremiumStatus.isPremium -> ButtonDefaults.buttonColors(backgroundColor = PremiumButtonColor)
        else -> ButtonDefaults.buttonColors(backgroundColor = ButtonColor)
    }
    val label = when {
        addon.premiumLock && !PremiumStatus.isPremium -> stringResource(R.string.grid_item_premium_btn)
        else -> stringResource(R.string.grid_item_btn)
    }
    
    Button(
        onClick = { clickedCallback(addon) },
        modifier = Modifier.height(30.dp),
        colors = colors,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 5.dp)
    ) {
        Text(
            text = label,
            fontSize = 12.sp
        )
    }
}
