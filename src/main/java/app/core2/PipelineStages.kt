/*
 * Holds a pipeline's stages with a source and a serializer and offers three uses of the normalized
 * stage list: running it over in-memory data, building a request proto, and comparing pipelines.
 * That list is not the raw stages field but the one DispatchedSupplier kind 0 builds, with sorts
 * inserted and completed, computed once through stagesLazy on first use. Equality and hashing go
 * by the source's database id plus that list.
 */
package app.core2

import com.google.android.gms.internal.firebase_auth_api.c_2

import eval.EvaluationContext
import firestore.PipelineProto
import firestore.PipelineRequestProto
import firestore.StageProto
import model.DatabaseId
import remote.Serializer
import runtime.ExecutionContext
import stages.Stage
import stages.StageOptions

class PipelineStages(
    @JvmField val source: c_2,
    @JvmField val database: Serializer,
    @JvmField val stages: ArrayList<*>,
    context: ExecutionContext
) {

    @JvmField
    val stagesLazy: Lazy<Any?> = lazy(DispatchedSupplier(this, 0))

    fun applyStages(list: List<*>): List<*> {
        // Each stage receives the previous stage's output, so stage order matters; an empty input
        // still passes through every stage.
        val evaluationContext = EvaluationContext(this)
        var result = list
        for (stage in getStages()) {
            result = stage.evaluate(evaluationContext, result)
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    fun getStages(): List<Stage> {
        return stagesLazy.value as List<Stage>
    }

    fun toProto(): PipelineRequestProto {
        val requestBuilder = PipelineRequestProto.newBuilder()
        val pipelineBuilder = PipelineProto.newBuilder()
        // Each stage becomes a StageProto carrying its name, the arguments it serializes with the
        // database serializer, and options written through putOptions, kept in normalized order.
        val stageProtos = getStages().map { stage ->
            val name = stage.name
            val args = stage.args(database)
            val stageBuilder = StageProto.newBuilder()
            stageBuilder.d()
            StageProto.setName(stageBuilder.b as StageProto, name)
            for (value in args) {
                stageBuilder.d()
                StageProto.addArg(stageBuilder.b as StageProto, value)
            }
            StageOptions.visit(stageBuilder::putOptions)
            stageBuilder.b() as StageProto
        }
        pipelineBuilder.d()
        PipelineProto.addAllStages(pipelineBuilder.b as PipelineProto, stageProtos)
        val pipeline = pipelineBuilder.b() as PipelineProto
        requestBuilder.d()
        PipelineRequestProto.setPipeline(requestBuilder.b as PipelineRequestProto, pipeline)
        return requestBuilder.b() as PipelineRequestProto
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PipelineStages) return false
        if ((source.b as DatabaseId?) != (other.source.b as DatabaseId?)) return false
        return getStages() == other.getStages()
    }

    override fun hashCode(): Int {
        // The database id hash is multiplied by 31 and added to the list hash, in line with equals
        // comparing both.
        return getStages().hashCode() + (source.b as DatabaseId).hashCode() * 31
    }

    override fun toString(): String {
        // Stages are joined with | in normalized order, so the text includes any inserted default
        // sort.
        return getStages().joinToString("|") { it.toString() }
    }
}
