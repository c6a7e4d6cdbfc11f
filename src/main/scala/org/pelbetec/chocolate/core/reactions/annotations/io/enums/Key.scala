/*
 * The five keys the game distinguishes, as enumeration values.
 */
package org.pelbetec.chocolate.core.reactions.annotations.io.enums

object Key extends Enumeration { val UP, DOWN, LEFT, RIGHT, SPACE = Value }
