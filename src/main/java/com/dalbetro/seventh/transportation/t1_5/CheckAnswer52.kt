/*
 * Returns whether the given scene2d TextButton is currently checked.
 */
package com.dalbetro.seventh.transportation.t1_5

import com.badlogic.gdx.scenes.scene2d.ui.TextButton

internal object CheckAnswer52 : (Any)->Any? {
    override fun invoke(it:Any): Any? {
        return (it as TextButton).isChecked
    }
}
