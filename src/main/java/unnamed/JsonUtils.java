package unnamed;

/**
 * 同JsonUtil
 */
public class JsonUtils extends JsonUtil {
}
