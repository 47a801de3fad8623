/*
 * Collects configuration or dictionary codes through a Builder and exposes them as a list that the
 * helper's request methods iterate to build query strings.
 */
package cn.pelrino.ysbscm.getsystemconfig;

import java.util.ArrayList;

/**
 * 带有多个参数的 构造器
 */

public class GetSysConfParams {
    private ArrayList<String> params;

    public ArrayList<String> getParams() {
        // If no addParam call was ever made, this returns a new empty list on each call, so
        // additions to it are not kept.
        if (params == null) return new ArrayList<>();
        return params;
    }

    public static class Builder {
        private ArrayList<String> _params;

        public Builder addParam(String param) {
            if (_params == null) {
                _params = new ArrayList<>();
            }
            _params.add(param);
            return this;
        }

        public GetSysConfParams build() {
            GetSysConfParams getSysConfParams = new GetSysConfParams();
            // The built object shares the builder's list, so addParam after build also changes it,
            // provided a param had already been added.
            getSysConfParams.params = _params;
            return getSysConfParams;
        }
    }
}
