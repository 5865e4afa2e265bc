/*
 * Keeps the annotation tool state in one process-wide object as MutableStateFlows, each exposed
 * read-only so collectors always see the latest value. The current pen type decides which of three
 * separate style flows changePenStyle rewrites, so each pen keeps its own style across switches.
 * changeInputMode also records the last erase-type mode in eraseMode. reset overwrites all seven
 * flows in one call.
 */
package com.lanvilio.ylannotateui.state

import com.lanvilio.ylannotate.entity.InputModeEntity
import com.lanvilio.ylannotate.entity.PenStyleEntity
import com.lanvilio.ylannotate.entity.PenTypeEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object AnnotateStateManager {


    /**
     * Starts on NORMAL_PEN, so the first changePenStyle call edits penStyle.
     */
    private val _penType = MutableStateFlow<PenTypeEntity>(PenTypeEntity.NORMAL_PEN)
    val penType: StateFlow<PenTypeEntity> = _penType.asStateFlow()

    private val _penStyle = MutableStateFlow<PenStyleEntity>(PenStyleEntity())
    val penStyle: StateFlow<PenStyleEntity> = _penStyle.asStateFlow()

    private val _markPenStyle = MutableStateFlow<PenStyleEntity>(PenStyleEntity())
    val markPenStyle: StateFlow<PenStyleEntity> = _markPenStyle.asStateFlow()

    private val _pencilStyle = MutableStateFlow<PenStyleEntity>(PenStyleEntity())
    val pencilStyle: StateFlow<PenStyleEntity> = _pencilStyle.asStateFlow()

    private val _inputMode = MutableStateFlow<InputModeEntity>(InputModeEntity.HAND_DRAW)
    val inputMode: StateFlow<InputModeEntity> = _inputMode.asStateFlow()

    private val _eraseMode = MutableStateFlow<InputModeEntity>(InputModeEntity.DELETE)
    val eraseMode: StateFlow<InputModeEntity> = _eraseMode.asStateFlow()

    private val _folding = MutableStateFlow(false)
    val folding: StateFlow<Boolean> = _folding.asStateFlow()


    fun changePenType(type: PenTypeEntity) {
        _penType.value = type
    }



    /**
     * Applies action only to the style of the selected pen: with MARK_PEN selected, only
     * markPenStyle changes and penStyle and pencilStyle keep their values. Any other pen type hits
     * the empty branch and nothing changes.
     */
    fun changePenStyle(action: (PenStyleEntity) -> PenStyleEntity) {
        when (_penType.value) {
            PenTypeEntity.NORMAL_PEN -> {
                _penStyle.value = action(_penStyle.value)
            }

            PenTypeEntity.MARK_PEN -> {
                _markPenStyle.value = action(_markPenStyle.value)
            }

            PenTypeEntity.PENCIL_PEN -> {
                _pencilStyle.value = action(_pencilStyle.value)
            }

            else -> {}
        }
    }



    /**
     * Switching DELETE to HAND_DRAW leaves eraseMode at DELETE, so the last erase choice survives
     * drawing in between.
     */
    fun changeInputMode(newMode: InputModeEntity) {
        _inputMode.value = newMode
        // 仅擦除类的输入模式同步记录为擦除模式
        when (newMode) {
            InputModeEntity.DELETE, InputModeEntity.DELETE_RANGE -> {
                _eraseMode.value = newMode
            }
            else -> {

            }
        }

    }

    fun changeFolding(folding: Boolean) {
        _folding.value = folding
    }

    /**
     * Each assignment emits on its own flow, so a collector may briefly see new values mixed with
     * old ones, such as the new penType with the old penStyle. The eraseMode argument is stored as
     * given, without the DELETE or DELETE_RANGE check that changeInputMode applies.
     */
    fun reset(
        penType: PenTypeEntity,
        penStyle: PenStyleEntity,
        markPenStyle: PenStyleEntity,
        pencilStyle: PenStyleEntity,
        inputMode: InputModeEntity,
        eraseMode: InputModeEntity,
        folding: Boolean
    ) {
        _penType.value = penType
        _penStyle.value = penStyle
        _markPenStyle.value = markPenStyle
        _pencilStyle.value = pencilStyle
        _inputMode.value = inputMode
        _eraseMode.value = eraseMode
        _folding.value = folding
    }

    /**
     * Groups the pen type with the three per-pen styles, matching the first four parameters of
     * reset.
     */
    data class PenConfig(
        val type: PenTypeEntity,
        val penStyle: PenStyleEntity,
        val markPenStyle: PenStyleEntity,
        val pencilStyle: PenStyleEntity,
    )

}
