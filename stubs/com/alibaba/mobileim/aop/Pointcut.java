// Stand-in for the OpenIM SDK's Pointcut: the hook a UI customisation is attached to.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
