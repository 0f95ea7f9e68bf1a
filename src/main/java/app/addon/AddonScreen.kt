/*
 * Composables for an addon detail screen. openAddonById finds the addon by id in AddonStore and
 * shows AddonScreen, which places an ad banner in the bottom bar and the details header above the
 * HTML body. In AddonDetails, viewModel.actionState picks the button label and what a click does.
 * pendingAction switches the header between that button and a progress bar, and it is updated from
 * the DownloadStateStore and DownloadEvents flows. A download starts from the DownloadDialog
 * callback, which builds a request, derives its id and submits it straight to the downloader's
 * queue and executor.
 */
package app.addon

import actions.onActionClick
import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.net.toUri
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.rememberImagePainter

import com.downloader.OnPauseListener
import com.downloader.OnStartOrResumeListener
import com.downloader.Status
import com.downloader.core.Core
import com.downloader.internal.DownloadRequestQueue
import com.downloader.internal.DownloadRunnable
import com.downloader.request.DownloadRequest
import com.downloader.request.DownloadRequestBuilder
import com.kawaii.craft.mods.R
import com.brivodex.roarder.data.Addon

import lorredex.DrawTitle

import html.HtmlText

import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.math.roundToInt

import repository.AddonStore
import repository.DownloadEventListener
import repository.DownloadState
import repository.DownloadStateStore
import repository.DownloadStatusListener

import theme.AppColors

import util.AdSettings
import util.StoragePaths

@Composable
fun AddonActionButton(
    addon: Addon,
    actionType: Int,
    clickedCallback: (addonId: Int) -> Unit,
) {
    // With no download files the composable emits nothing, so the header shows no button.
    if (addon.meta_box.download_files.isEmpty()) return

    // Only actionType 3 gets the openButton color; every other value uses actionButton.
    val bgColor = if (actionType == 3) AppColors.openButton else AppColors.actionButton
    Button(
        onClick = { clickedCallback(addon.id) },
        colors = ButtonDefaults.buttonColors(backgroundColor = bgColor),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // Values 1, 2 and 3 each have their own label; any other value, including 0, falls back to
        // the d_btn string.
        Text(
            text = when (actionType) {
                1 -> stringResource(R.string.addon_action_i_btn)
                2 -> stringResource(R.string.addon_action_c_btn)
                3 -> stringResource(R.string.addon_action_o_btn)
                else -> stringResource(R.string.addon_action_d_btn)
            },
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Looks the addon up by its id in the loaded addon list and opens the addon screen,
 * or shows an error toast if no addon has that id.
 */
@Composable
fun openAddonById(addonId: String?, scaffoldState: ScaffoldState = rememberScaffoldState()) {
    // Each addon is checked against the parsed id. A null or non-numeric id matches nothing,
    // because toIntOrNull gives null and that never equals an Int id. For example, "42" matches
    // the addon with id 42 and "abc" matches none.
    val addon = AddonStore.addons.value.find {
        if (addonId != null) {
            val postId = addonId.toIntOrNull()
            return@find postId == it.id
        }

        return@find false
    }
    // find returns the first match, so later addons with a duplicate id are ignored.
    if (addon != null) {
        AddonScreen(addon, scaffoldState)
        return
    }

    // addon not found
    val context = LocalContext.current
    val errorString = stringResource(R.string.error_no_addon)
    Toast.makeText(context, errorString, Toast.LENGTH_LONG).show()
}

@Composable
fun AddonScreen(addon: Addon, scaffoldState: ScaffoldState) {
    // innerPadding keeps the content clear of the banner in the bottom bar.
    Scaffold(
        scaffoldState = scaffoldState,
        bottomBar = { AdBanner() },
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                AddonDetails(addon)
                HtmlText(
                    addon.content.rendered,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 4.dp),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

@Composable
fun AdBanner(modifier: Modifier = Modifier) {
    // When ads are removed, no AdView is created and no ad is requested.
    if (AdSettings.adsRemoved) return

    // AndroidView calls the factory when the view first enters composition and keeps that view
    // across recompositions.
    AndroidView(
        factory = AdBannerFactory,
        modifier = modifier.fillMaxWidth(),
    )
}

@Composable
fun DownloadProgress(viewModel: AddonViewModel) {
    // Shows 0 until the flow emits. The progress indicator expects a fraction from 0 to 1.
    val progress = DownloadEvents.progress.collectAsState(initial = 0f)
    Box(contentAlignment = Alignment.Center) {
        LinearProgressIndicator(
            progress = progress.value,
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(5)),
            backgroundColor = AppColors.progressTrack,
        )

        // For example, a progress of 0.426 becomes 42.6, which rounds to "43%".
        val progressDisplay = "${(progress.value * 100).roundToInt()}%"
        Text(
            progressDisplay,
            color = AppColors.progressText,
            fontWeight = FontWeight.Bold,
            fontSize = 18.sp
        )
    }
}

@Composable
fun AddonDetails(addon: Addon) {
    val context = LocalContext.current
    val errorNoFileText = stringResource(R.string.error_no_file)
    // The view model outlives recompositions, so actionState and downloadFile persist while the
    // screen is redrawn.
    val viewModel: AddonViewModel = viewModel()
    // The value and its setter are passed to DownloadDialog at the end; the default click branch
    // sets it to true.
    val (downloading, setDownloading) = remember { mutableStateOf(false) }
    // While true, the header shows the progress bar in place of the action button.
    val pendingAction = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }

    val downloadState = DownloadStateStore.state.collectAsState(initial = DownloadState())
    val finished = DownloadEvents.finished.collectAsState(initial = false)
    // These checks run on every recomposition. Once finished emits true, the button replaces the
    // progress bar.
    if (finished.value) {
        pendingAction.value = false
    }
    // A completed download moves actionState from 0 to 1, so the label changes from the d_btn
    // string to the i_btn string.
    if (viewModel.actionState == 0 && downloadState.value.downloaded) {
        pendingAction.value = false
        viewModel.actionState = 1
    }
    // While actionState is still 0, an ongoing download keeps the progress bar visible, for
    // example when the screen is reopened during a download.
    if (viewModel.actionState == 0 && downloadState.value.downloading) {
        pendingAction.value = true
    }

    // header with thumbnail, title and action
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(170.dp),
        contentAlignment = Alignment.Center
    ) {
        //mod thumbnail image
        Image(
            painter = rememberImagePainter(addon.jetpack_featured_media_url),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceEvenly,
        ) {
            DrawTitle(
                addon.title.rendered,
                fontSize = 24.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )

            // button
            if (!pendingAction.value) {
                // The cast requires the composition to be hosted directly by an Activity; any
                // other context throws ClassCastException.
                val activity = LocalContext.current as Activity
                // The addonId argument is not used; the branch taken depends only on actionState,
                // and onActionClick runs first on every click.
                val clickedCallback: (addonId: Int) -> Unit = { addonId ->
                    activity.onActionClick()

                    when (viewModel.actionState) {
                        // The progress bar stays until DownloadEvents.finished emits true.
                        1 -> {
                            viewModel.runAction(1)
                            pendingAction.value = true
                        }
                        2 -> {
                            viewModel.runAction(2)
                            pendingAction.value = true
                        }
                        3 -> {
                            // open
                            val downloadFile = viewModel.downloadFile
                            // Opening is possible only after a download has stored downloadFile.
                            // The URI points the import query at the file inside the download
                            // directory.
                            if (downloadFile != null) {
                                val localPath = StoragePaths.downloadDir()
                                val openIntent = Intent(Intent.ACTION_VIEW)
                                openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                                openIntent.setType("file/*")
                                openIntent.data = "minecraft://?import=${localPath}/${downloadFile.name}".toUri()
                                context.startActivity(openIntent)
                            }
                        }
                        else -> {
                            // actionState 0, or any value not handled above, sets the downloading
                            // flag passed to DownloadDialog.
                            setDownloading(true)
                        }
                    }
                }
                AddonActionButton(
                    addon,
                    viewModel.actionState,
                    clickedCallback
                )
            }
            else {
                // loading bar
                DownloadProgress(viewModel)
            }
        }
    }

    // download source view
    DownloadDialog(addon, { downloadFile ->
        if (downloadFile == null) {
            // A null file from the dialog means nothing can be downloaded, so only a toast is
            // shown.
            Toast.makeText(context,
                errorNoFileText, Toast.LENGTH_LONG).show()
        }
        else {
            // Hides the button right away, before any progress event arrives.
            pendingAction.value = true

            // Stored so that the open branch can later build the path from the file name.
            viewModel.downloadFile = downloadFile
            // Replaces the whole state, so the downloaded flag goes back to false for the new
            // download.
            DownloadStateStore.state.value = DownloadState(downloading = true)

            // The file is saved under its own name in the download directory. Progress goes to
            // DownloadEventListener and completion to a new DownloadStatusListener; the start and
            // pause listeners do nothing.
            val request = DownloadRequest(DownloadRequestBuilder(downloadFile.url, StoragePaths.downloadDir(), downloadFile.name))
            request.onStartOrResumeListener = OnStartOrResumeListener { }
            request.onPauseListener = OnPauseListener { }
            request.onProgressListener = DownloadEventListener
            request.onDownloadListener = DownloadStatusListener()

            // the request id is the hash code of the MD5 hex of url, directory and file name
            val requestKey = request.url + File.separator + request.dirPath + File.separator + request.fileName
            // The UTF-8 bytes of the key are hashed with MD5; either checked exception is rethrown
            // as a RuntimeException.
            val digest = try {
                MessageDigest.getInstance("MD5").digest(requestKey.toByteArray(Charsets.UTF_8))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("NoSuchAlgorithmException", e)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("UnsupportedEncodingException", e)
            }
            // Each byte is masked to the range 0 to 255 and written as two hex digits,
            // zero-padded: byte -3 becomes 253, "fd", and byte 10 becomes "0a". The 16 digest
            // bytes give 32 characters.
            val hex = StringBuilder(digest.size * 2)
            for (byte in digest) {
                val value = byte.toInt() and 0xff
                if (value < 16) {
                    hex.append("0")
                }
                hex.append(Integer.toHexString(value))
            }
            // The same url, directory and name always give the same id, so the put below replaces
            // any earlier request stored under that id.
            request.downloadId = hex.toString().hashCode()

            // queue the request and submit it for download
            val queue = DownloadRequestQueue.getInstance()
            // The id must already be set, because the map is keyed by it. The request is then
            // marked QUEUED, numbered from the queue's generator and handed to the download
            // executor, which keeps its future on the request.
            queue.currentRequestMap.put(request.downloadId, request)
            request.status = Status.QUEUED
            request.sequenceNumber = queue.sequenceGenerator.incrementAndGet()
            request.future = Core.getInstance().executorSupplier.downloadExecutor.submit(DownloadRunnable(request))
        }
    },
        downloading,
        setDownloading)
}
