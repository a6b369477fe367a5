package unnamed;

/**
 * 同JsonUtil
 */
public class JsonMapper extends JsonUtil {
}
