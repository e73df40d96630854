/*
 * Evaluates a one-dimensional Bézier curve in Bernstein form; t outside [0,1] or fewer than two
 * control values yield 0.
 */
package com.almevio.framework.utils

object BezierUtil {
    /**返回n阶贝塞尔曲线在t处的值*/
    fun nOrderBezierFunction(t:Double, vararg ps:Double ) : Float
    {
        if(t>1||t<0) return 0f
        if(ps.size<2)return 0f
        val n =  ps.size-1; //n等于控制点个数-1
        var  rtn = 0f
        var coefficient = 1.0 // C(n,i)
        for(i in 0..n){
            //C(n,i)*p*(1-t)^(n-i)*t^(i)
            rtn += (ps[i] * Math.pow((1-t),(n - i).toDouble()) * Math.pow(t,i.toDouble()) * coefficient).toFloat();
            // This steps C(n,i) to C(n,i+1); for example, n=3 gives 1, 3, 3, 1.
            coefficient = coefficient * (n - i) / (i + 1)
        }
        return rtn
    }

}
