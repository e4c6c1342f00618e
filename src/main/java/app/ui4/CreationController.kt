package app.ui4

import android.content.Context
import android.net.Uri
import android.util.AtomicFile
import app.share.ShareTarget
import app.wallpaper3.ProjectJsonParser
import app.wallpaper3.WallpaperAccess.isWallpaperUnlocked
import app.wallpaper3.canDownloadDuringTrial
import app.wallpaper5.AccountState
import app.wallpaper5.toStringSet
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationGraphic
import app.wallpaper5.CreationPhoto
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationShadow
import app.wallpaper5.CreationTemplate
import app.wallpaper5.CreationText
import app.wallpaper5.PhotoSlot
import app.wallpaper5.PlacementSize
import app.wallpaper5.SaveWallpaperAction as CreationSave
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import com.google.android.gms.internal.ads.fd_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream

class CreationController(val app: One4WallApplication, private val scope: CoroutineScope) {
    var preparingFromWallpaper = false
    /** [preparingFromWallpaper] as the editor reads and clears it (ActionDispatcher kind 20). */
    var rendering: Boolean
        get() = preparingFromWallpaper
        set(value) { preparingFromWallpaper = value }

    private val config = JSONObject(
        app.assets.open("create/config.json").bufferedReader().use { it.readText() },
    )
    val categories = listOf("polaroid", "frames", "artistic", "couples")

    val templates = config.getJSONArray("templates").let { array ->
        ArrayList<CreationTemplate>(array.length()).apply {
            repeat(array.length()) { index ->
                val item = array.getJSONObject(index)
                // A template with a single "photoArea" is wrapped into a one-element array, and
                // the top-level "photoRotation" (default 0) becomes that area's rotation.
                val areas = item.optJSONArray("photoAreas") ?: JSONArray().put(item.getJSONObject("photoArea").put("rotation", item.optDouble("photoRotation", 0.0)))
                add(
                    CreationTemplate(
                        item.getString("id"),
                        item.getString("name"),
                        LinkedHashSet(setOf(item.getString("category")) + (item.optJSONArray("categories")?.toStringSet() ?: emptySet())),
                        item.getString("thumbnail"),
                        item.getString("overlay"),
                        item.getBoolean("isPro"),
                        item.getInt("width"),
                        item.getInt("height"),
                        ArrayList(List(areas.length()) { areaIndex -> areas.getJSONObject(areaIndex).run { PhotoSlot(getDouble("x").toFloat(), getDouble("y").toFloat(), getDouble("width").toFloat(), getDouble("height").toFloat(), optDouble("rotation", 0.0).toFloat()) } }),
                    ),
                )
            }
        }
    }
    val shadows = config.getJSONArray("shadows").let { array ->
        ArrayList<CreationShadow>(array.length()).apply {
            repeat(array.length()) { index ->
                val item = array.getJSONObject(index)
                add(
                    CreationShadow(
                        item.getString("id"),
                        item.getString("name"),
                        item.takeUnless { it.isNull("image") }?.getString("image"),
                    ),
                )
            }
        }
    }
    val templateStore = TemplateStore(app, templates, shadows)
    internal val projectsDir = File(app.filesDir, "creation-projects").apply { mkdirs() }
    private val prefs = app.getSharedPreferences("one4wall_creation", Context.MODE_PRIVATE)
    private val stylesFile: AtomicFile = AtomicFile(File(app.filesDir, "creation-styles.json"))
    private val lock = Mutex()
    private val stateSource = MutableStateFlow(CreationState(null, emptyList(), null, false, false, false))
    /**
     * Files that fail to parse are skipped, projects that are no longer accessible are hidden, and
     * the newest come first.
     */
    private val loadJob = scope.async(Dispatchers.IO) {
        lock.withLock {
            val projects = projectsDir.listFiles().orEmpty()
                .mapNotNull { file -> runCatching { ProjectJsonParser.parseWallpaperProject(JSONObject(file.readText())) }.getOrNull() }
                .filter { project -> isAccessible(project) }
                .sortedByDescending { project -> project.updatedAt }
            stateSource.update { state -> state.copy(items = projects) }
        }
    }

    // Undo history of project snapshots
    internal val history = fd_2(2)
    internal val saveLock = ho.c_2()
    private val saveJobs = LinkedHashMap<String, Job>()

    // Cleared once a project is opened or closed, so the saved project is no longer restored
    private var restorePending = true
    val state = stateSource
    /** The state as the creation save (SaveWallpaperAction kind 3) names it. */
    val uiState get() = stateSource

    init {
        scope.launch {
            loadJob.await()
            val openId = prefs.getString("open", null) ?: return@launch
            val project = stateSource.value.items.firstOrNull { it.id == openId } ?: return@launch
            // Checked after the load finishes, because the user may open or close a project
            // meanwhile, and that choice must not be overridden by the restore.
            if (restorePending) openProject(project)
        }
    }

    private fun access() = (app.appContainer().accountRepository.state.value as AccountState).access

    private fun isAccessible(project: CreationProject): Boolean {
        val wallpaper = project.sourceWallpaper ?: return true
        return app.isWallpaperUnlocked(wallpaper) || access().isWallpaperAccessible(System.currentTimeMillis(), wallpaper.resolveAccessId(), wallpaper.pro)
    }

    /**
     * AtomicFile keeps the previous file intact if the write fails. The error is rethrown so the
     * save job fails.
     */
    private fun CreationProject.writeTo() = AtomicFile(File(projectsDir, "$id.json")).run {
        var output: FileOutputStream? = null
        try {
            output = startWrite()
            output.write(toJson().toString().toByteArray())
            finishWrite(output)
        } catch (error: Exception) {
            failWrite(output)
            throw error
        }
    }

    companion object {
        /** Writes [project] to its file in [controller]'s projects folder (ItemFileDeleter's write). */
        internal fun writeProjectFile(project: CreationProject, controller: CreationController) = with(controller) { project.writeTo() }

        /** Whether [project] may leave the editor: its wallpaper is open to the user and its template's Pro needs are met. */
        fun isAllowed(project: CreationProject, controller: CreationController): Boolean = with(controller) {
            val now = System.currentTimeMillis()
            val access = access()
            val wallpaper = project.sourceWallpaper
            val template = templates.firstOrNull { it.id == project.template }
            (wallpaper == null || app.isWallpaperUnlocked(wallpaper) || access.isWallpaperAccessible(now, wallpaper.resolveAccessId(), wallpaper.pro)) &&
                (template == null || !template.pro || access.isAccessActiveAt(now))
        }
    }

    fun export(
        uri: Uri? = null,
        target: ShareTarget? = null,
        graphic: CreationGraphic? = null,
        onSaved: (() -> Unit)? = null,
        destination: WallpaperDestination? = null,
        onFinished: () -> Unit = {},
        placement: PlacementSize? = null,
    ) {
        val project = stateSource.value.project ?: return
        val wallpaper = project.sourceWallpaper
        if (stateSource.value.exporting) return
        // Every photo slot must be filled before exporting
        if (project.photos.any { it.uri == null }) return
        val access = access()
        if (wallpaper != null && !app.isWallpaperUnlocked(wallpaper) && !access.isWallpaperAccessible(System.currentTimeMillis(), wallpaper.resolveAccessId(), wallpaper.pro)) {
            stateSource.update { state -> state.copy(message = proMessage(app, "pro_wallpaper")) }
            return
        }
        // A project whose template id matches no template skips the template's Pro check.
        val template = templates.firstOrNull { it.id == project.template }
        if (template != null && template.pro && !access().isAccessActiveAt(System.currentTimeMillis())) {
            stateSource.update { state -> state.copy(message = proMessage(app, "pro_template_message")) }
            return
        }
        if (graphic != null) {
            val pack = graphic.pack
            // The "bear" pack is free for everyone
            if (pack != null && pack.id != "bear" && !access.isAccessActiveAt(System.currentTimeMillis())) {
                stateSource.update { state -> state.copy(message = "This graphic is part of the Pro collection.") }
                return
            }
        }
        // The trial restriction applies only to plain downloads, with no share target and no
        // destination.
        if (target == null && destination == null && wallpaper != null && !canDownloadDuringTrial(app, wallpaper)) {
            stateSource.update { state -> state.copy(message = app.getString(R.string.pro_trial_download_blocked)) }
            return
        }
        // Set before launching, so a second call returns early at the exporting check.
        stateSource.update { state -> state.copy(exporting = true, message = null) }
        // The export's messages show in its own draft's editor only.
        fun tell(message: String?) = stateSource.update { state -> if (state.project?.id != project.id) state else state.copy(message = message) }
        scope.launch {
            try {
                // The battery screen's save and apply render and write through SaveWallpaperAction.
                if (placement != null) CreationSave(destination, placement, this@CreationController, onSaved, null, project, uri) {}.invoke(this)
                else {
                    val applied = templateStore.export(project, uri, target, graphic, destination)
                    // An apply that did not set every screen says so instead of the saved message.
                    if (applied != null && !applied.applied) tell(applied.message)
                    else onSaved?.invoke()
                }
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed save, share or apply says so, as the battery screen's save does.
                tell(e.message ?: editor.LocalizedText.get(app, "failed_to_save_wallpaper"))
            } finally {
                stateSource.update { state -> state.copy(exporting = false) }
                onFinished()
            }
        }
    }

    /**
     * The editor's export for a Pro user (ThemeAction kind 2): the open creation is drawn, kept in the
     * shared cache and handed to [onOpen] as a local wallpaper, through the export's checks.
     */
    fun requestExport(onOpen: (Wallpaper) -> Unit) {
        val project = stateSource.value.project ?: return
        if (stateSource.value.exporting || project.photos.any { it.uri == null }) return
        val template = templates.firstOrNull { it.id == project.template }
        if (template != null && template.pro && !access().isAccessActiveAt(System.currentTimeMillis())) {
            stateSource.update { state -> state.copy(message = proMessage(app, "pro_template_message")) }
            return
        }
        stateSource.update { state -> state.copy(exporting = true, message = null) }
        scope.launch {
            try {
                val file = withContext(Dispatchers.Default) {
                    val bitmap = templateStore.render(project)
                    val shared = File(app.cacheDir, "shared").apply { mkdirs() }
                    File(shared, "creation-" + project.id + ".jpg").also { out ->
                        out.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, it) }
                        bitmap.recycle()
                    }
                }
                val uri = androidx.core.content.FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file).toString()
                onOpen(Wallpaper(id = "creation:" + project.id, title = project.title, collection = "Create", category = "",
                    thumbnail = uri, source = uri, pro = false, local = true))
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed preview says so in its own draft's editor, as the export does.
                stateSource.update { state -> if (state.project?.id != project.id) state else state.copy(message = e.message ?: editor.LocalizedText.get(app, "failed_to_save_wallpaper")) }
            } finally {
                stateSource.update { state -> state.copy(exporting = false) }
            }
        }
    }

    /**
     * The battery screen's apply (WindowLaunchAction): the creation with the battery sticker at
     * [placement] becomes the wallpaper of [style], through [export] and its checks; [onSuccess]
     * runs on the screen's window ([pending]) once it is set.
     */
    fun requestExport(onSuccess: () -> Unit, style: WallpaperDestination, placement: PlacementSize, pending: PendingAccess) {
        export(graphic = CreationGraphic(placement.placement), destination = style, onSaved = { pending.view.post(onSuccess) }, placement = placement)
    }

    /** The battery screen's save (SaveWallpaperAction): the creation with the sticker of [request] goes to the gallery. */
    fun save(request: PlacementSize, onComplete: () -> Unit) {
        export(graphic = CreationGraphic(request.placement), onSaved = onComplete, placement = request)
    }

    fun updateProject(update: (CreationProject) -> CreationProject) {
        val project = stateSource.value.project ?: return
        // Every edit restamps updatedAt and schedules a save.
        val updated = update(project).copy(updatedAt = System.currentTimeMillis())
        stateSource.update { state -> state.copy(project = updated, message = null) }
        scheduleSave(updated)
    }

    fun saveSnapshot() {
        val project = stateSource.value.project
        if (project != null) {
            val items = history.a
            val current = items.getOrNull(history.b)
            // Compared with updatedAt copied over, so an edit that only changed the timestamp
            // records no new snapshot.
            if (current?.copy(updatedAt = project.updatedAt) != project) {
                // Drop the redo branch before recording a new snapshot
                while (items.lastIndex > history.b) {
                    items.removeAt(items.lastIndex)
                }
                items.add(project)
                // History is capped at 50 entries, and the oldest is dropped first.
                if (items.size > 50) {
                    items.removeAt(0)
                }
                history.b = items.lastIndex
            }
        }
        // The flags are refreshed even when there is no project or nothing was recorded.
        stateSource.update { state -> state.copy(canUndo = history.b > 0, canRedo = history.a()) }
    }

    fun clearMessage() = stateSource.update { state -> state.copy(message = null) }

    /** ReferenceInvoker's name for [saveSnapshot] (the bound "checkpoint()V"). */
    fun checkpoint() = saveSnapshot()

    /** StickerAction's name for [saveSnapshot]: an edit becomes one undo step. */
    fun commit() = saveSnapshot()

    /** ValueSaver's name for [saveSnapshot] (its text and toggle edits). */
    fun commitHistory() = saveSnapshot()

    /** Undo and redo publish the restored project first, then save it (ReferenceInvoker kinds 17 and 18). */
    internal fun applyProject(project: CreationProject) = scheduleSave(project)

    /** The editor's message is confirmed or dismissed (ReferenceInvoker kinds 15 and 16); either closes it. */
    fun confirm() = clearMessage()

    fun dismiss() = clearMessage()

    fun closeProject() {
        // Stops a pending startup restore from reopening a project. The current project is still
        // saved before the state is cleared.
        restorePending = false
        val project = stateSource.value.project
        if (project != null) {
            scheduleSave(project)
        }
        prefs.edit().remove("open").apply()
        stateSource.update { state -> state.copy(project = null) }
    }

    suspend fun createFromWallpaper(wallpaper: Wallpaper, ratio: Float, adjustment: PhotoAdjustment) {
        // Live wallpapers throw IllegalArgumentException.
        require(!wallpaper.isLive)
        val (uri, bounds) = withContext(Dispatchers.IO) {
            loadSourceImage(wallpaper, this@CreationController, ratio, adjustment)
        }
        openProject(
            CreationProject(
                title = wallpaper.title,
                width = 1440,
                height = (1440 / ratio).toInt(),
                photos = listOf(
                    CreationPhoto(
                        uri.toString(),
                        (0.5f - (bounds.left + bounds.right) / 2) / (bounds.right - bounds.left),
                        (0.5f - (bounds.top + bounds.bottom) / 2) / (bounds.bottom - bounds.top),
                        adjustment.scale,
                    ),
                ),
                filters = CreationFilters(brightness = adjustment.brightness),
                shadow = adjustment.shadowId,
                sourceWallpaper = wallpaper,
            ),
        )
    }

    fun openProject(project: CreationProject) {
        restorePending = false
        val items = history.a
        // Opening resets history to this single project, so neither undo nor redo is possible.
        items.clear()
        items.add(project)
        history.b = 0
        stateSource.update { state -> state.copy(project = project, message = null, canUndo = false, canRedo = false) }
        prefs.edit().putString("open", project.id).apply()
        // Writes the project at once, so a new project is on disk before any edit.
        scheduleSave(project)
    }

    /** Deletes a draft: a pending save of it stops, it leaves the drafts and its file and own photos go (ItemFileDeleter's delete). */
    fun deleteProject(project: CreationProject) {
        saveJobs.remove(project.id)?.cancel()
        stateSource.update { state -> state.copy(items = state.items.filter { it.id != project.id }) }
        scope.launch(Dispatchers.IO) { ItemFileDeleter(this@CreationController, project, 0).delete() }
    }

    fun scheduleSave(project: CreationProject) {
        // A newer save for the same project cancels the pending one. saveLock makes writes run one
        // at a time.
        saveJobs[project.id]?.cancel()
        saveJobs[project.id] = scope.launch { SaveProjectCoroutine(this@CreationController, project, 1)() }
    }

    fun setPhoto(index: Int, value: CreationPhoto) {
        // Throws if index is out of range, which is why replacePhoto checks it first.
        updateProject { project -> project.copy(photos = project.photos.toMutableList().apply { set(index, value) }) }
    }

    fun replacePhoto(index: Int, uri: Uri) {
        val project = stateSource.value.project ?: return
        val photo = project.photos.getOrNull(index) ?: return
        setPhoto(index, photo.copy(uri = uri.toString(), x = 0f, y = 0f, scale = 1f))
        // Replacing the first photo detaches the wallpaper, so wallpaper access checks stop
        // applying to the project.
        if (index == 0) {
            updateProject { updated -> updated.copy(sourceWallpaper = null) }
        }
        // One snapshot after both updates, so the replacement is a single undo step.
        saveSnapshot()
    }

    suspend fun startFromWallpaper(wallpaper: Wallpaper, ratio: Float) {
        preparingFromWallpaper = true
        try {
            createFromWallpaper(wallpaper, ratio, PhotoAdjustment())
        } catch (error: Throwable) {
            // The flag is cleared only on failure and stays set on success.
            preparingFromWallpaper = false
            throw error
        }
    }

    /**
     * The editor's preview of [project], drawn off the main thread as it exports (with the battery sticker of
     * [graphic]) at [scale] of the preview's 720 px side; null when it can't be drawn. RetryContinuation is its
     * resume frame.
     */
    suspend fun renderPreview(project: CreationProject, scale: Float, graphic: CreationGraphic?): android.graphics.Bitmap? =
        withContext(Dispatchers.Default) { runCatching { templateStore.preview(project, graphic, (720 * scale).toInt()) }.getOrNull() }

    suspend fun renderPreview(project: CreationProject, scale: Float): android.graphics.Bitmap? = renderPreview(project, scale, null)

    /** The picked image at [uri], at most 4096 on its longest side (the crop sheet's load, CropBitmapLoader); an unreadable one throws. */
    fun loadBitmap(uri: Uri): android.graphics.Bitmap = templateStore.decode(uri, 4096) ?: throw java.io.IOException("The image could not be read.")

    fun createFromPhoto(ratio: Float, uri: Uri) {
        val title = app.getString(R.string.creation_default_title)
        // The ratio is clamped to 0.35–2.5, so height ranges from 576 up to 4114 (1440 / 0.35,
        // truncated).
        val height = (1440 / ratio.coerceIn(0.35f, 2.5f)).toInt()
        openProject(CreationProject(title = title, width = 1440, height = height, photos = listOf(CreationPhoto(uri.toString()))))
    }

    /** A text layer put in place of the one with its id, or added on top when there is none (the Text tool's confirm, StickerAction's duplicate). */
    fun upsertTextSticker(value: CreationText) {
        updateProject { project -> ActionLambda2(value, 0)(project) as CreationProject }
    }

    fun updateText(value: CreationText) {
        updateProject { project -> project.copy(texts = project.texts.map { text -> if (text.id == value.id) value else text }) }
    }
}
