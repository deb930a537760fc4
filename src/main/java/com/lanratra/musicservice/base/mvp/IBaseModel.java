/*
 * Empty interface that model types in the model-view-presenter split implement.
 */
package com.lanratra.musicservice.base.mvp;

public interface IBaseModel {
}
