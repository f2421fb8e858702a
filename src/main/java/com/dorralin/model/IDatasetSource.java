/*
 * Empty marker type shared by the stream and URL sources.
 */
package com.dorralin.model;

public interface IDatasetSource {
}
