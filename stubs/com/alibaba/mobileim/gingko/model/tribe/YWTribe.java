// Stand-in for the OpenIM SDK's YWTribe: an IM group.
package com.alibaba.mobileim.gingko.model.tribe;

public interface YWTribe {
    long getTribeId();
}
