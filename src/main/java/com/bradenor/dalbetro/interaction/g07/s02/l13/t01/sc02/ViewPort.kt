package com.bradenor.dalbetro.interaction.g07.s02.l13.t01.sc02

import com.badlogic.gdx.utils.viewport.StretchViewport

/** The package's 960x540 viewport (kept in MainKt) under the top-level name its Kotlin classes use. */
val viewPort: StretchViewport
    get() = MainKt.getViewPort()
