// Stand-in for the shrunk Kotlin Lambda base class.

package yb

abstract class l_2<out R>(@JvmField val arity: Int)
