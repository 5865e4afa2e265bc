/*
 * Source-only IntDef that limits collection-scene ints to four constants, so annotated parameters
 * and fields are checked by lint and nothing is kept at runtime.
 */
package com.lanvilio.ylservice.schedule.bean.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Collection scene type
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
    CollectionSceneType.Invalid,
    CollectionSceneType.Initiative,
    CollectionSceneType.Guest,
    CollectionSceneType.Audience
})
public @interface CollectionSceneType {
    // Invalid is -1, which leaves 0 free for the initiative scene.
    int Invalid = -1;
    //Initiative scene
    int Initiative = 0;
    //Guest scene
    int Guest = 1;
    //Audience scene
    int Audience = 2;
}
