/*
 * Declares a single IDE preview that renders the wrapped scaffold preview inside ScreenPreviewBox
 * on a fixed portrait device spec at API level 35.
 */
package app.nav

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
@Preview(
	name = "Annotated",
	showBackground = true,
	backgroundColor = 0xff232536,
	showSystemUi = true,
	apiLevel = 35,
	locale = "en-UK",
	device = "spec:width=1480px,height=2560px,dpi=440,orientation=portrait,chinSize=0dp"
)
@Composable
fun ScreenPreview() {
	ScreenPreviewBox(
		content = ScaffoldPreviews.wrappedScaffoldPreview
	)
}
