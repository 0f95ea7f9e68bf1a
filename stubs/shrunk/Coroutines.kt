// Stand-ins for shrunk Kotlin library types that the shrunk files c1/ and cc/ name: the coroutine
// scope (hc.e0_2), function types (xb), continuation (pb.d_2), Unit (mb.l_2), suspend lambda
// (rb.i_2), COROUTINE_SUSPENDED (qb.a_2), throwOnFailure (e.q_2), lambda (yb.l_2) and the platform
// random (bc.a_2).

package hc

typealias e0_2 = kotlinx.coroutines.CoroutineScope
