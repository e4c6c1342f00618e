package app.wallpaper5

import android.app.Activity
import app.ui4.findActivity
import android.content.SharedPreferences
import com.revenuecat.purchases.models.StoreProduct
import cyvinix.wallpaper.one4wall.One4WallApplication
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject

/** The credit store's products are the store products. */
typealias BillingProduct = StoreProduct

/**
 * The AI generator of the signed-in user (ServiceFactory index 3): the prompt form, the credit
 * balance and purchases, the running job ([store]) and the history of generated images
 * ([generationClient]). SessionRestorer follows the account and the job into these.
 */
class GenerationRepository(
    val app: One4WallApplication,
    val accounts: BillingManager,
    httpClient: OkHttpClient,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val prefs: SharedPreferences = app.getSharedPreferences("one4wall_generator", 0)
    val sortedModels: List<AIModel> = models.sortedWith(OrderComparator(1))
    val costs: List<AIModel> get() = sortedModels
    val formState = MutableStateFlow(GenerationDraft(null, "gpt_image_2_5", "", aspectRatios.first()))
    val userState = MutableStateFlow(CreditState())
    val userStateFlow get() = userState
    var syncJob: Job? = null
    var refreshJob: Job? = null
    var grantJob: Job? = null
    var creditRefreshJob: Job? = null
    val store = GenerationClient(this)
    internal val generationClient = GenerationStore(app, scope, httpClient)

    init {
        scope.launch { accounts.stateFlow.collect(SessionRestorer(Ref.ObjectRef(), this@GenerationRepository, 0)) }
        scope.launch { store.state.collect(SessionRestorer(Ref.ObjectRef(), this@GenerationRepository, 1)) }
    }

    val selectedModel: AIModel get() = sortedModels.first { it.id == formState.value.model }

    fun selectModel(id: String) = updateForm { it.copy(model = id) }

    fun updatePrompt(prompt: String) = updateForm { it.copy(prompt = prompt) }

    fun selectAspect(aspect: String) = updateForm { it.copy(aspect = aspect) }

    private fun updateForm(change: (GenerationDraft) -> GenerationDraft) {
        val draft = change(formState.value).also { formState.value = it }
        val owner = draft.owner ?: return
        prefs.edit().putString("model:$owner", draft.model).putString("prompt:$owner", draft.prompt)
            .putString("aspect:$owner", draft.aspect).apply()
    }

    /**
     * Sends the form's prompt to the selected model, once the balance is known and covers its cost;
     * a short balance sets the error "insufficient_credits" instead. A blank prompt, or one over 500
     * characters, is refused.
     */
    fun requestGeneration() {
        val credits = userState.value
        val owner = credits.owner ?: return
        if (!credits.verified || credits.refreshing) return
        val model = selectedModel
        if ((credits.balance ?: 0) < model.cost) {
            userState.update { it.copy(error = "insufficient_credits") }
            return
        }
        val draft = formState.value
        val (width, height) = model.resolveSize(draft.aspect)
        val prompt = draft.prompt.orEmpty()
        if (!(prompt.isNotBlank() && prompt.length <= 500 && (width ?: 0) > 0 && (height ?: 0) > 0)) return
        val job = GenerationJob(UUID.randomUUID().toString(), model.id, prompt.trim(), System.currentTimeMillis(),
            JobPhase.Submitting, null, null, null)
        if (store.tryStart(owner, job)) {
            // A credit spent while a bought pack is pending lowers the balance that the pack brings.
            getGrant(owner)?.let { prefs.edit().putInt("grant:$owner", it - model.cost).apply() }
            store.job = scope.launch { PurchaseCoroutine2().generate(store, job, owner, model.id, width!!, height!!) }
        }
    }

    /** Reads the owner's balance from the server (refreshBalance, RewardUnlockCoroutine.kt). */
    fun startSync() {
        val owner = userState.value.owner ?: return
        syncJob?.cancel()
        syncJob = scope.launch { refreshBalance(owner) }
    }

    /** The owner's balance on the server, kept while the state is still theirs. */
    suspend fun fetchBalance(owner: String): Int {
        val response = accounts.api.sendRequest("/credits/balance", JSONObject(), owner, true)
        val balance = response.getInt("balance")
        if (userState.value.owner == owner) {
            updateBalance(balance)
            // A balance read clears the error of one that could not be read.
            userState.update { it.copy(verified = true, safeGeneration = response.optBoolean("safe_generation"), error = it.error.takeUnless { e -> e == "credits_unavailable" }) }
        }
        return balance
    }

    fun refresh() = startSync()

    fun startRefresh() = startSync()

    fun updateBalance(balance: Int) {
        val owner = userState.value.owner ?: return
        prefs.edit().putInt("balance:$owner", balance).apply()
        userState.update { it.copy(balance = balance) }
    }

    fun clearError() = userState.update { it.copy(error = null) }

    /** Loads the credit packs of the store for the signed-in owner (loadCreditProducts, RewardUnlockCoroutine.kt). */
    fun loadProducts() {
        val owner = userState.value.owner ?: return
        refreshJob?.cancel()
        refreshJob = scope.launch { loadCreditProducts(owner) }
    }

    /** Buys a credit pack; the balance before the purchase tells when the server granted it. */
    fun purchaseCredits(activity: Activity, product: StoreProduct, refresh: Boolean) {
        val owner = userState.value.owner ?: return
        scope.launch { PurchaseCoroutine2().purchaseCredits(owner, activity, product, 0, this@GenerationRepository) }
    }

    /** The credit store's buy button: the purchase starts from the activity behind [context]. */
    fun purchaseCredits(productId: String, context: android.content.Context, loading: androidx.compose.runtime.State<CreditState>,
                        purchasing: androidx.compose.runtime.State<CreditState>, product: StoreProduct?) {
        purchaseCredits(context.findActivity() ?: return, product ?: return, true)
    }

    suspend fun fetchCreditBalance(owner: String): Int? =
        accounts.api.sendRequest("/credits/balance", JSONObject(), owner, true).getInt("balance")

    fun onCreditsPurchased(owner: String, product: StoreProduct, balance: Int?, offset: Int) {
        // The grant is the balance that the bought pack brings the one before the purchase to
        // (less the credits that generations spend while it is pending, requestGeneration).
        prefs.edit().putInt("grant:$owner", (balance ?: 0) + (creditPacks.toMap()[product.id] ?: 1)).apply()
        userState.update { it.copy(awaitingGrant = true) }
        ensureGrant(owner)
    }

    /** The balance that a pending grant waits for, if one is pending. */
    fun getGrant(owner: String): Int? = if (prefs.contains("grant:$owner")) prefs.getInt("grant:$owner", 0) else null

    /** Waits for the server to grant a bought pack (rewardUnlockWithTimeout, RewardGrantRetry.kt). */
    fun ensureGrant(owner: String) {
        grantJob?.cancel()
        grantJob = scope.launch { rewardUnlockWithTimeout(owner) }
    }

    fun reloadCredits(owner: String) {
        if (userState.value.owner == owner) startSync()
    }

    fun foreground() = userState.value.owner?.let(::ensureGrant) ?: Unit

    companion object {
        /** [fetchBalance] as its resumed frame (KeyContinuation) calls it. */
        @JvmStatic suspend fun fetchBalance(repository: GenerationRepository, owner: String?): Int = repository.fetchBalance(owner!!)

        /** The prompts that the Generate tab suggests. */
        val suggestions = listOf(
            PromptSuggestion("aurora", "\uD83C\uDF0C", "generate_suggestion_aurora", "Northern lights over a frozen lake, long exposure"),
            PromptSuggestion("city", "\uD83C\uDF03", "generate_suggestion_city", "A neon city street in the rain at night"),
            PromptSuggestion("forest", "\uD83C\uDF32", "generate_suggestion_forest", "Sunlight through a misty pine forest"),
        )

        /** The credit packs of the store: product id and the credits it gives. */
        val creditPacks = listOf("credits_small" to 10, "credits_medium" to 30, "credits_large" to 100)

        val models = listOf(
            AIModel("flux_schnell", "Flux Schnell", "generate_model_flux_schnell", "bolt", 1),
            AIModel("seedream", "Seedream", "generate_model_seedream", "palette", 1),
            AIModel("grok_imagine", "Grok Imagine", "generate_model_grok_imagine", "sparkle", 1),
            AIModel("seedream_5_lite", "Seedream Lite", "generate_model_seedream_lite", "feather", 1),
            AIModel("gpt_image_2_5", "GPT Image", "generate_model_gpt_image", "star", 1),
            AIModel("nano_banana_2", "Nano Banana", "generate_model_nano_banana", "leaf", 1),
        )
    }
}
