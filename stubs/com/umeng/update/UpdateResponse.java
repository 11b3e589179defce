package com.umeng.update;

/**
 * Stand-in for Umeng's update SDK: the description of a newer version, handed back to
 * UmengUpdateAgent.showUpdateDialog. The stand-in never finds one.
 */
public class UpdateResponse {
}
