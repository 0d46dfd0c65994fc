package type;

/**
 * Geometry type of a geofence.
 */
public enum GEOMETRYTYPE {
  Point,
  Polygon
}
