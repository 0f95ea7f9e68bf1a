// Stand-in for the shrunk Kotlin SuspendLambda: invokeSuspend (f) and create (c).

package rb

abstract class i_2(@JvmField val arity: Int, @JvmField val completion: pb.d_2<Any?>?) : pb.d_2<Any?> {
    abstract fun f(o: Any?): Any?
    abstract fun c(o: Any?, continuation: pb.d_2<*>): pb.d_2<mb.l_2>
}
