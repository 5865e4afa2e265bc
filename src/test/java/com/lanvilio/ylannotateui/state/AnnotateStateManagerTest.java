package com.lanvilio.ylannotateui.state;

import static org.junit.Assert.assertEquals;

import com.lanvilio.ylannotate.entity.InputModeEntity;
import com.lanvilio.ylannotate.entity.PenSizeEntity;
import com.lanvilio.ylannotate.entity.PenStyleEntity;
import com.lanvilio.ylannotate.entity.PenTypeEntity;

import org.junit.Test;

/** J53: the annotation toolbar state: a style change goes to the chosen pen only, the erase mode outlives a switch back to drawing. */
public class AnnotateStateManagerTest {

    @Test
    public void styleGoesToTheChosenPenAndEraseModeIsKept() {
        AnnotateStateManager state = AnnotateStateManager.INSTANCE;
        state.changePenType(PenTypeEntity.MARK_PEN);
        state.changePenStyle(style -> new PenStyleEntity(style.getColor(), PenSizeEntity.BIG));
        assertEquals(PenSizeEntity.BIG, state.getMarkPenStyle().getValue().getThickness());
        assertEquals(PenSizeEntity.MIDDLE, state.getPenStyle().getValue().getThickness());

        state.changeInputMode(InputModeEntity.DELETE_RANGE);
        state.changeInputMode(InputModeEntity.HAND_DRAW);
        assertEquals(InputModeEntity.HAND_DRAW, state.getInputMode().getValue());
        assertEquals(InputModeEntity.DELETE_RANGE, state.getEraseMode().getValue());
    }
}
