package us.gartetec.pojo;

import java.util.List;
import java.util.Map;

/** A data file: its ID and, per variable, the transforms that set it, in order. */
public record DataSet(String id, Map<String, List<Transform>> variables) {
}
